package io.micronaut.micrometer.observation;

import io.micronaut.context.AbstractInitializableBeanDefinition.MethodOrFieldReference;
import io.micronaut.context.AbstractInitializableBeanDefinition.MethodReference;
import io.micronaut.context.AbstractInitializableBeanDefinition.PrecalculatedInfo;
import io.micronaut.context.AbstractInitializableBeanDefinitionAndReference;
import io.micronaut.context.BeanContext;
import io.micronaut.context.BeanResolutionContext;
import io.micronaut.context.condition.Condition;
import io.micronaut.core.annotation.AnnotationMetadata;
import io.micronaut.core.annotation.AnnotationValue;
import io.micronaut.core.annotation.Generated;
import io.micronaut.core.type.Argument;
import io.micronaut.inject.BeanDefinition;
import io.micronaut.inject.annotation.AnnotationMetadataSupport;
import io.micronaut.inject.annotation.DefaultAnnotationMetadata;

import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * The bean definition for io.micronaut.micrometer.observation.ObservationProperties.
 */
@Generated(
    service = "io.micronaut.inject.BeanDefinitionReference"
)
public class $ObservationProperties$Definition extends AbstractInitializableBeanDefinitionAndReference<ObservationProperties> {
    /**
     * The annotation metadata for the bean definition.
     */
    public static final AnnotationMetadata $ANNOTATION_METADATA = new DefaultAnnotationMetadata(Map.of("io.micronaut.context.annotation.ConfigurationProperties", Map.of("value", "micrometer.observations"), "io.micronaut.context.annotation.ConfigurationReader", Map.of("prefix", "micrometer.observations", "prefixCalculated", true)), Map.of("io.micronaut.context.annotation.ConfigurationReader", Map.of("prefix", "micrometer.observations"), "jakarta.inject.Scope", Map.of(), "jakarta.inject.Singleton", Map.of()), Map.of("io.micronaut.context.annotation.ConfigurationReader", Map.of("prefix", "micrometer.observations"), "jakarta.inject.Scope", Map.of(), "jakarta.inject.Singleton", Map.of()), Map.of("io.micronaut.context.annotation.ConfigurationProperties", Map.of("value", "micrometer.observations"), "io.micronaut.context.annotation.ConfigurationReader", Map.of("prefix", "micrometer.observations", "prefixCalculated", true)), Map.of("io.micronaut.context.annotation.ConfigurationReader", List.of("io.micronaut.context.annotation.ConfigurationProperties"), "jakarta.inject.Scope", List.of("jakarta.inject.Singleton"), "jakarta.inject.Singleton", List.of("io.micronaut.context.annotation.ConfigurationProperties")), false, false);

    private static final Throwable $FAILURE;

    private static final MethodOrFieldReference $CONSTRUCTOR;

    private static final PrecalculatedInfo $INFO = new PrecalculatedInfo(Optional.of("jakarta.inject.Singleton"), false,false,true,false,true,false,false, false);

    @Override
    public BeanDefinition load() {
        return new $ObservationProperties$Definition();
    }

    @Override
    @SuppressWarnings({"squid:S1172"})
    public boolean isEnabled(BeanContext context) {
        return true;
    }

    @Override
    @SuppressWarnings({"squid:S1172"})
    public boolean isEnabled(BeanContext context, BeanResolutionContext resolutionContext) {
        return true;
    }

    /**
     * Creates the bean definition for io.micronaut.micrometer.observation.ObservationProperties.
     */
    public $ObservationProperties$Definition() {
        this(ObservationProperties.class, $CONSTRUCTOR);
    }

    @Override
    @SuppressWarnings({"squid:S1172"})
    public ObservationProperties instantiate(BeanResolutionContext resolutionContext, BeanContext context) {
        return new ObservationProperties((Map) super.getPropertyValueForConstructorArgument(resolutionContext, context, 0, "micrometer.observations.common-key-value", null));
    }

    /**
     * Constructor.
     *
     * @param type the type
     * @param constructor the method reference
     */
    protected $ObservationProperties$Definition(Class<ObservationProperties> type, MethodOrFieldReference constructor) {
        super(type, constructor, $ANNOTATION_METADATA, null, null, null, null, null, $INFO, new Condition[0], new Condition[0], $FAILURE);
    }

    static {
        Throwable cause = null;
        MethodOrFieldReference ref = null;
        try {
            ref = new MethodReference(ObservationProperties. class, "<init>", new Argument[]{Argument.of(Map. class,"commonKeyValue",new DefaultAnnotationMetadata(Map.of("io.micronaut.context.annotation.PropertySource", Map.of("value", new AnnotationValue[]{new AnnotationValue("io.micronaut.context.annotation.Property", Map.of("name", "micrometer.observations.common-key-value"), AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER)}), "jakarta.annotation.Nullable", Map.of()), Map.of(), Map.of(), Map.of("io.micronaut.context.annotation.PropertySource", Map.of("value", new AnnotationValue[]{new AnnotationValue("io.micronaut.context.annotation.Property", Map.of("name", "micrometer.observations.common-key-value"), AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER)}), "jakarta.annotation.Nullable", Map.of()), Map.of(), false, false),new Argument[]{Argument.of(String. class,"K"),Argument.of(String. class,"V")})}, null);
        } catch (Throwable e) {
            cause = e;
        }
        $FAILURE = cause;
        $CONSTRUCTOR = ref;
        }
}
