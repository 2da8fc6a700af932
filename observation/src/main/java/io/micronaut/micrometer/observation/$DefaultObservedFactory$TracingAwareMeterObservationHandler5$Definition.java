package io.micronaut.micrometer.observation;

import io.micrometer.core.instrument.MeterRegistry;
import io.micrometer.observation.Observation;
import io.micrometer.observation.ObservationHandler;
import io.micrometer.tracing.Tracer;
import io.micronaut.context.AbstractInitializableBeanDefinition.MethodOrFieldReference;
import io.micronaut.context.AbstractInitializableBeanDefinition.MethodReference;
import io.micronaut.context.AbstractInitializableBeanDefinition.PrecalculatedInfo;
import io.micronaut.context.AbstractInitializableBeanDefinitionAndReference;
import io.micronaut.context.BeanContext;
import io.micronaut.context.BeanResolutionContext;
import io.micronaut.context.DefaultBeanContext;
import io.micronaut.context.condition.Condition;
import io.micronaut.context.conditions.MatchesPresenceOfBeansCondition;
import io.micronaut.context.conditions.MatchesPresenceOfClassesCondition;
import io.micronaut.core.annotation.AnnotationClassValue;
import io.micronaut.core.annotation.AnnotationMetadata;
import io.micronaut.core.annotation.AnnotationValue;
import io.micronaut.core.annotation.Generated;
import io.micronaut.core.type.Argument;
import io.micronaut.inject.BeanDefinition;
import io.micronaut.inject.annotation.AnnotationMetadataHierarchy;
import io.micronaut.inject.annotation.AnnotationMetadataSupport;
import io.micronaut.inject.annotation.DefaultAnnotationMetadata;

import jakarta.inject.Singleton;

import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * The bean definition for DefaultObservedFactory.tracingAwareMeterObservationHandler(MeterRegistry meterRegistry, Tracer tracer).
 */
@Generated(
    service = "io.micronaut.inject.BeanDefinitionReference"
)
public class $DefaultObservedFactory$TracingAwareMeterObservationHandler5$Definition extends AbstractInitializableBeanDefinitionAndReference {
    /**
     * The annotation metadata for the bean definition.
     */
    public static final AnnotationMetadata $ANNOTATION_METADATA = new AnnotationMetadataHierarchy(new AnnotationMetadata[]{new DefaultAnnotationMetadata(Map.of("io.micronaut.context.annotation.Factory", Map.of(), "io.micronaut.core.annotation.Internal", Map.of(), "jakarta.inject.Singleton", Map.of()), Map.of("io.micronaut.context.annotation.DefaultScope", Map.of("value", loadSingletonClassValue())), Map.of("io.micronaut.context.annotation.DefaultScope", Map.of("value", loadSingletonClassValue())), Map.of("io.micronaut.context.annotation.Factory", Map.of(), "io.micronaut.core.annotation.Internal", Map.of(), "jakarta.inject.Singleton", Map.of()), Map.of("io.micronaut.context.annotation.DefaultScope", List.of("io.micronaut.context.annotation.Factory")), false, false), new DefaultAnnotationMetadata(Map.of("io.micronaut.context.annotation.Requirements", Map.of("value", new AnnotationValue[]{new AnnotationValue("io.micronaut.context.annotation.Requires", Map.of("classes", new AnnotationClassValue[]{loadMeterRegistryClassValue(), loadTracerClassValue()}), AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER), new AnnotationValue("io.micronaut.context.annotation.Requires", Map.of("beans", new AnnotationClassValue[]{loadMeterRegistryClassValue(), loadTracerClassValue()}), AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER)}), "jakarta.inject.Singleton", Map.of()), Map.of("jakarta.inject.Scope", Map.of()), Map.of("jakarta.inject.Scope", Map.of()), Map.of("io.micronaut.context.annotation.Requirements", Map.of("value", new AnnotationValue[]{new AnnotationValue("io.micronaut.context.annotation.Requires", Map.of("classes", new AnnotationClassValue[]{loadMeterRegistryClassValue(), loadTracerClassValue()}), AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER), new AnnotationValue("io.micronaut.context.annotation.Requires", Map.of("beans", new AnnotationClassValue[]{loadMeterRegistryClassValue(), loadTracerClassValue()}), AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER)}), "jakarta.inject.Singleton", Map.of()), Map.of("jakarta.inject.Scope", List.of("jakarta.inject.Singleton")), false, false)});

    private static final Throwable $FAILURE;

    private static final MethodOrFieldReference $CONSTRUCTOR;

    private static Map $TYPE_ARGUMENTS;

    private static final PrecalculatedInfo $INFO = new PrecalculatedInfo(Optional.of("jakarta.inject.Singleton"), false,false,true,false,false,false,false, false);

    private static final Condition[] $PRE_CONDITIONS;

    private static final Condition[] $POST_CONDITIONS;

    @Override
    public BeanDefinition load() {
        return new $DefaultObservedFactory$TracingAwareMeterObservationHandler5$Definition();
    }

    /**
     * Creates the bean definition
     * for DefaultObservedFactory.tracingAwareMeterObservationHandler(MeterRegistry meterRegistry, Tracer tracer).
     */
    public $DefaultObservedFactory$TracingAwareMeterObservationHandler5$Definition() {
        this(ObservationHandler.class, $CONSTRUCTOR);
    }

    @Override
    @SuppressWarnings({"squid:S1172"})
    public ObservationHandler instantiate(BeanResolutionContext resolutionContext,
            BeanContext context) {
        DefaultObservedFactory $factorybean = ((DefaultBeanContext) context).getBean(resolutionContext, DefaultObservedFactory.class, null);
        resolutionContext.markDependentAsFactory();
        return $factorybean.tracingAwareMeterObservationHandler((MeterRegistry) super.getBeanForConstructorArgument(resolutionContext, context, 0, null), (Tracer) super.getBeanForConstructorArgument(resolutionContext, context, 1, null));
    }

    /**
     * Constructor.
     *
     * @param type the type
     * @param constructor the method reference
     */
    protected $DefaultObservedFactory$TracingAwareMeterObservationHandler5$Definition(Class type,
            MethodOrFieldReference constructor) {
        super(type, constructor, $ANNOTATION_METADATA, null, null, null, null, $TYPE_ARGUMENTS, $INFO, $PRE_CONDITIONS, $POST_CONDITIONS, $FAILURE);
    }

    static {
        Throwable cause = null;
        MethodOrFieldReference ref = null;
        Map typeArguments = null;
        try {
            ref = new MethodReference(DefaultObservedFactory. class, "tracingAwareMeterObservationHandler", new Argument[]{Argument.of(MeterRegistry. class,"meterRegistry"),Argument.of(Tracer. class,"tracer")}, new DefaultAnnotationMetadata(Map.of("io.micronaut.context.annotation.Factory", Map.of(), "io.micronaut.context.annotation.Requirements", Map.of("value", new AnnotationValue[]{new AnnotationValue("io.micronaut.context.annotation.Requires", Map.of("classes", new AnnotationClassValue[]{loadMeterRegistryClassValue(), loadTracerClassValue()}), AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER), new AnnotationValue("io.micronaut.context.annotation.Requires", Map.of("beans", new AnnotationClassValue[]{loadMeterRegistryClassValue(), loadTracerClassValue()}), AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER)}), "io.micronaut.core.annotation.Internal", Map.of(), "jakarta.inject.Singleton", Map.of()), Map.of("io.micronaut.context.annotation.DefaultScope", Map.of("value", loadSingletonClassValue()), "jakarta.inject.Scope", Map.of()), Map.of("io.micronaut.context.annotation.DefaultScope", Map.of("value", loadSingletonClassValue()), "jakarta.inject.Scope", Map.of()), Map.of("io.micronaut.context.annotation.Factory", Map.of(), "io.micronaut.context.annotation.Requirements", Map.of("value", new AnnotationValue[]{new AnnotationValue("io.micronaut.context.annotation.Requires", Map.of("classes", new AnnotationClassValue[]{loadMeterRegistryClassValue(), loadTracerClassValue()}), AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER), new AnnotationValue("io.micronaut.context.annotation.Requires", Map.of("beans", new AnnotationClassValue[]{loadMeterRegistryClassValue(), loadTracerClassValue()}), AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER)}), "io.micronaut.core.annotation.Internal", Map.of(), "jakarta.inject.Singleton", Map.of()), Map.of("io.micronaut.context.annotation.DefaultScope", List.of("io.micronaut.context.annotation.Factory"), "jakarta.inject.Scope", List.of("jakarta.inject.Singleton")), false, false));
            typeArguments = Map.of("io.micrometer.observation.ObservationHandler",new Argument[]{Argument.ofTypeVariable(Observation.Context. class,"T")});
        } catch (Throwable e) {
            cause = e;
            typeArguments = null;
        }
        $FAILURE = cause;
        $CONSTRUCTOR = ref;
        $TYPE_ARGUMENTS = typeArguments;
        $PRE_CONDITIONS = new Condition[]{new MatchesPresenceOfClassesCondition(new AnnotationClassValue[]{loadMeterRegistryClassValue(), loadTracerClassValue()}),new MatchesPresenceOfClassesCondition(new AnnotationClassValue[]{loadMeterRegistryClassValue(), loadTracerClassValue()})};
        $POST_CONDITIONS = new Condition[]{new MatchesPresenceOfBeansCondition(new AnnotationClassValue[]{loadMeterRegistryClassValue(), loadTracerClassValue()})};
    }

    private static final AnnotationClassValue loadSingletonClassValue() {
        try { return new AnnotationClassValue(Singleton.class);
         } catch (Throwable error) { return new AnnotationClassValue("jakarta.inject.Singleton"); }}
    private static final AnnotationClassValue loadMeterRegistryClassValue() {
        try { return new AnnotationClassValue(MeterRegistry.class);
         } catch (Throwable error) { return new AnnotationClassValue("io.micrometer.core.instrument.MeterRegistry"); }}
    private static final AnnotationClassValue loadTracerClassValue() {
        try { return new AnnotationClassValue(Tracer.class);
         } catch (Throwable error) { return new AnnotationClassValue("io.micrometer.tracing.Tracer"); }}
}
