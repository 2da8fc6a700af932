/*
 * Observes each call of an @Observed method. An Observation is built from the annotation's values
 * and started before the call, then ended according to the kind of result. A synchronous call
 * stops it when proceed returns; a CompletionStage stops it when the stage completes; a publisher
 * stops it on completion, error or cancellation. A publisher also gets the observation in
 * Micronaut's PropagatedContext and in its Reactor context. Any exception thrown while
 * intercepting is recorded on the observation, which is then stopped before the exception is
 * handed back.
 */
package io.micronaut.micrometer.observation.interceptor;

import io.micrometer.observation.Observation;
import io.micrometer.observation.ObservationRegistry;
import io.micrometer.observation.annotation.Observed;
import io.micronaut.aop.InterceptedMethod;
import io.micronaut.aop.InterceptorBean;
import io.micronaut.aop.MethodInterceptor;
import io.micronaut.aop.MethodInvocationContext;
import io.micronaut.context.annotation.Requires;
import io.micronaut.core.annotation.AnnotationMetadata;
import io.micronaut.core.annotation.Internal;
import io.micronaut.core.async.propagation.ReactorPropagation;
import io.micronaut.core.convert.ConversionService;
import io.micronaut.core.propagation.PropagatedContext;
import io.micronaut.micrometer.observation.ObservationPropagationContext;

import jakarta.inject.Singleton;
import reactor.core.publisher.Flux;
import reactor.core.publisher.Mono;

import java.util.concurrent.CompletionStage;

/**
 * Observes the calls of methods annotated with {@link Observed}: synchronous, {@link CompletionStage}
 * and reactive results.
 */
@Singleton
@InterceptorBean(Observed.class)
@Requires(beans = ObservationRegistry.class)
@Internal
public final class ObservedInterceptor implements MethodInterceptor<Object, Object> {

    /**
     * The observation name when the annotation gives none.
     */
    private static final String DEFAULT_NAME = "method.observed";

    /**
     * Each observation is created against this registry, so its predicates, filters and handlers
     * decide what a call records.
     */
    private final ObservationRegistry observationRegistry;
    /**
     * Lets InterceptedMethod convert the observed publisher or stage back to the declared return
     * type.
     */
    private final ConversionService conversionService;

    /**
     * @param observationRegistry the registry
     * @param conversionService converts the observed publisher back to the method's return type
     */
    public ObservedInterceptor(ObservationRegistry observationRegistry, ConversionService conversionService) {
        this.observationRegistry = observationRegistry;
        this.conversionService = conversionService;
    }

    @Override
    public Object intercept(MethodInvocationContext<Object, Object> context) {
        // Classifies the call by its return type as synchronous, CompletionStage or publisher.
        InterceptedMethod interceptedMethod = InterceptedMethod.of(context, conversionService);
        // Started before the switch, so the catch below can always record an error and stop it.
        Observation observation = observation(context);
        try {
            return switch (interceptedMethod.resultType()) {
                case PUBLISHER -> {
                    // Adds the observation to whatever context is already propagated instead of
                    // replacing it.
                    PropagatedContext propagatedContext = PropagatedContext.getOrEmpty().plus(new ObservationPropagationContext(observation));
                    // While propagated, the element opens the observation's scope on this thread,
                    // so work the method starts synchronously sees it as current.
                    try (PropagatedContext.Scope ignored = propagatedContext.propagate()) {
                        // doFinally fires on completion, error or cancellation, so a cancelled
                        // subscription still stops the observation; contextWrite puts the
                        // propagated context into the Reactor context, where operators of the
                        // method's own publisher can read it.
                        Flux<?> observed = Flux.from(interceptedMethod.interceptResultAsPublisher())
                            .doOnError(observation::error)
                            .doFinally(signal -> observation.stop())
                            .contextWrite(reactorContext -> ReactorPropagation.addPropagatedContext(reactorContext, propagatedContext));
                        // A Mono return type gets Mono.from, keeping the single-value shape; any
                        // other publisher is returned as the Flux, and handleResult converts it to
                        // the declared type.
                        yield interceptedMethod.handleResult(Mono.class.isAssignableFrom(context.getReturnType().getType()) ? Mono.from(observed) : observed);
                    }
                }
                case COMPLETION_STAGE -> {
                    // The scope only covers creating the stage; the observation outlives it until
                    // the stage completes.
                    try (Observation.Scope ignored = observation.openScope()) {
                        // The stage returned to the caller is the one made by whenComplete, so it
                        // completes only after the observation has been stopped.
                        yield interceptedMethod.handleResult(interceptedMethod.interceptResultAsCompletionStage().whenComplete((result, throwable) -> {
                            if (throwable != null) {
                                // An exceptional completion is recorded as the observation's error
                                // before it is stopped.
                                observation.error(throwable);
                            }
                            // Runs on both normal and exceptional completion, so each stage stops
                            // its observation exactly once.
                            observation.stop();
                        }));
                    }
                }
                case SYNCHRONOUS -> {
                    Object result;
                    // If proceed throws, the scope is closed first and the catch below records the
                    // error and stops the observation.
                    try (Observation.Scope ignored = observation.openScope()) {
                        result = context.proceed();
                    }
                    // Stopped after the scope is closed, so handlers see the stop with no scope of
                    // this observation open.
                    observation.stop();
                    yield result;
                }
            };
        } catch (Exception e) {
            // Covers exceptions thrown synchronously in any branch; this includes the method
            // itself failing before it returns a stage or publisher.
            observation.error(e);
            observation.stop();
            // handleException gives the exception back in the form the method's return type
            // requires.
            return interceptedMethod.handleException(e);
        }
    }

    private Observation observation(MethodInvocationContext<Object, Object> context) {
        AnnotationMetadata metadata = context.getAnnotationMetadata();
        // Empty strings count as unset, so @Observed with no name yields method.observed.
        String name = metadata.stringValue(Observed.class, "name").filter(value -> !value.isEmpty()).orElse(DEFAULT_NAME);
        String contextualName = metadata.stringValue(Observed.class, "contextualName").filter(value -> !value.isEmpty())
            .orElse(context.getDeclaringType().getSimpleName() + "#" + context.getMethodName());
        // Read as key, value pairs: {"kind", "sync"} gives the tag kind=sync.
        String[] keyValues = metadata.stringValues(Observed.class, "lowCardinalityKeyValues");
        Observation observation = Observation.createNotStarted(name, observationRegistry).contextualName(contextualName);
        // A trailing odd element is ignored: with three elements, i=0 adds one pair and i=2 fails
        // 2 + 1 < 3.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            observation.lowCardinalityKeyValue(keyValues[i], keyValues[i + 1]);
        }
        // Started only after every key value is set, so handlers' onStart already sees them.
        return observation.start();
    }
}
