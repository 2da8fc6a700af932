/*
 * Builds the application's ObservationRegistry and the handler beans it depends on, based on which
 * of Tracer, Propagator and MeterRegistry are present. observationRegistry collects every
 * predicate, global convention, filter and handler bean, including the common key values filter
 * made here. It does not register handlers directly: it hands them to the
 * ObservationHandlerGrouping made by the last method, so meter handlers share one first-matching
 * composite and tracing handlers share another. Inside a composite the first handler that supports
 * a context is the only one called, which is why the tracing handlers carry @Order values.
 */
package io.micronaut.micrometer.observation;

import io.micrometer.common.KeyValues;
import io.micrometer.core.instrument.MeterRegistry;
import io.micrometer.core.instrument.observation.DefaultMeterObservationHandler;
import io.micrometer.core.instrument.observation.MeterObservationHandler;
import io.micrometer.observation.GlobalObservationConvention;
import io.micrometer.observation.Observation;
import io.micrometer.observation.ObservationFilter;
import io.micrometer.observation.ObservationHandler;
import io.micrometer.observation.ObservationPredicate;
import io.micrometer.observation.ObservationRegistry;
import io.micrometer.tracing.Tracer;
import io.micrometer.tracing.handler.DefaultTracingObservationHandler;
import io.micrometer.tracing.handler.PropagatingReceiverTracingObservationHandler;
import io.micrometer.tracing.handler.PropagatingSenderTracingObservationHandler;
import io.micrometer.tracing.handler.TracingAwareMeterObservationHandler;
import io.micrometer.tracing.handler.TracingObservationHandler;
import io.micrometer.tracing.propagation.Propagator;
import io.micronaut.context.annotation.Factory;
import io.micronaut.context.annotation.Requires;
import io.micronaut.core.annotation.Internal;
import io.micronaut.core.annotation.Order;
import io.micronaut.core.order.Ordered;

import jakarta.inject.Singleton;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Creates the {@link ObservationRegistry} and the observation handlers of Micrometer Observation.
 */
@Factory
@Internal
public class DefaultObservedFactory {

    /**
     * The registry, holding every predicate, global convention, handler and filter bean.
     *
     * @param observationPredicates the predicates
     * @param observationConventions the global conventions
     * @param observationHandlers the handlers, in bean order
     * @param observationFilters the filters
     * @param observationHandlerGrouping groups the handlers
     * @return the observation registry
     */
    @Singleton
    ObservationRegistry observationRegistry(List<ObservationPredicate> observationPredicates,
                                            List<GlobalObservationConvention<?>> observationConventions,
                                            List<ObservationHandler<?>> observationHandlers,
                                            List<ObservationFilter> observationFilters,
                                            ObservationHandlerGrouping observationHandlerGrouping) {
        // A new registry rather than a shared one, so only the beans passed in here configure it.
        ObservationRegistry observationRegistry = ObservationRegistry.create();
        ObservationRegistry.ObservationConfig config = observationRegistry.observationConfig();
        // Micrometer turns an observation into a no-op when any predicate returns false for its
        // name and context, so handlers never see it.
        observationPredicates.forEach(config::observationPredicate);
        observationConventions.forEach(config::observationConvention);
        // Filters run when an observation stops, before the handlers' onStop, so key values they
        // add reach meters and spans.
        observationFilters.forEach(config::observationFilter);
        // Handlers go last; the grouping registers handlers of no category one by one, then one
        // composite per category, keeping bean order inside each group.
        observationHandlerGrouping.apply(observationHandlers, config);
        return observationRegistry;
    }

    /**
     * Ordered near lowest precedence so that, in the tracing group, it comes after both
     * propagating handlers and takes only contexts that are neither sender nor receiver contexts.
     */
    @Singleton
    @Requires(classes = Tracer.class)
    @Requires(bean = Tracer.class)
    @Order(Ordered.LOWEST_PRECEDENCE - 1000)
    ObservationHandler<Observation.Context> defaultTracingObservationHandler(Tracer tracer) {
        return new DefaultTracingObservationHandler(tracer);
    }

    /**
     * Order 2000 puts it after the receiver handler and before the default tracing handler; it
     * handles sender contexts and writes trace headers through their setter.
     */
    @Singleton
    @Requires(classes = Tracer.class)
    @Requires(beans = {Tracer.class, Propagator.class})
    @Order(2000)
    ObservationHandler<?> propagatingSenderTracingObservationHandler(Tracer tracer, Propagator propagator) {
        return new PropagatingSenderTracingObservationHandler<>(tracer, propagator);
    }

    /**
     * Order 1000 puts it first in the tracing group, so receiver contexts read their parent trace
     * from the carrier before any other tracing handler can claim them.
     */
    @Singleton
    @Requires(classes = Tracer.class)
    @Requires(beans = {Tracer.class, Propagator.class})
    @Order(1000)
    ObservationHandler<?> propagatingReceiverTracingObservationHandler(Tracer tracer, Propagator propagator) {
        return new PropagatingReceiverTracingObservationHandler<>(tracer, propagator);
    }

    /**
     * Present only when no Tracer bean exists, so it and tracingAwareMeterObservationHandler never
     * both apply.
     */
    @Singleton
    @Requires(classes = MeterRegistry.class)
    @Requires(beans = MeterRegistry.class)
    @Requires(missingBeans = Tracer.class)
    ObservationHandler<Observation.Context> defaultMeterObservationHandler(MeterRegistry meterRegistry) {
        return new DefaultMeterObservationHandler(meterRegistry);
    }

    @Singleton
    @Requires(classes = {MeterRegistry.class, Tracer.class})
    @Requires(beans = {MeterRegistry.class, Tracer.class})
    ObservationHandler<?> tracingAwareMeterObservationHandler(MeterRegistry meterRegistry, Tracer tracer) {
        // Wraps a plain meter handler with the tracer; it is still a meter handler, so it lands in
        // the meter group and timers are recorded whether or not tracing is on.
        return new TracingAwareMeterObservationHandler<>(new DefaultMeterObservationHandler(meterRegistry), tracer);
    }

    /**
     * Adds each {@code micrometer.observations.common-key-value.<key>=<value>} to every observation.
     *
     * @param properties the observation properties
     * @return the filter
     */
    @Singleton
    static ObservationFilter commonKeyValuesFilter(ObservationProperties properties) {
        // A null map is treated as empty, which yields empty KeyValues and a filter that adds
        // nothing.
        Map<String, String> commonKeyValue = properties.commonKeyValue() == null ? Map.of() : properties.commonKeyValue();
        // Built once, when the bean is created; for common-key-value.region=eu it holds the single
        // pair region=eu.
        KeyValues keyValues = KeyValues.of(commonKeyValue.entrySet(), Map.Entry::getKey, Map.Entry::getValue);
        // Low cardinality values become meter tags as well as span tags, so each observation's
        // timer gains the region=eu tag.
        return context -> context.addLowCardinalityKeyValues(keyValues);
    }

    /**
     * Meter handlers form one group, tracing handlers another, and each grouping class bean one more.
     *
     * @param observationHandlerGroupingClasses the further handler classes to group
     * @return the grouping
     */
    @Singleton
    ObservationHandlerGrouping observationHandlerGroupingMetricsWithTracer(List<ObservationHandlerGroupingClass> observationHandlerGroupingClasses) {
        // A mutable copy because further classes are appended; order matters, since a handler
        // joins the first category it is an instance of, so a handler that is both a meter and a
        // tracing handler goes to the meter group.
        List<Class<? extends ObservationHandler>> categories = new ArrayList<>(List.of(MeterObservationHandler.class, TracingObservationHandler.class));
        // Extra categories come after the two built-in ones, so a handler matching a built-in
        // category never reaches its extra class's group.
        observationHandlerGroupingClasses.forEach(groupingClass -> categories.add(groupingClass.handler()));
        return new ObservationHandlerGrouping(categories);
    }
}
