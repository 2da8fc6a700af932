package io.micronaut.micrometer.observation.http;

import io.micronaut.context.AbstractInitializableBeanDefinition;
import io.micronaut.context.AbstractInitializableBeanDefinitionAndReference;
import io.micronaut.context.BeanContext;
import io.micronaut.context.BeanResolutionContext;
import io.micronaut.core.annotation.AnnotationMetadata;
import io.micronaut.core.annotation.AnnotationValue;
import io.micronaut.core.annotation.Generated;
import io.micronaut.core.type.Argument;
import io.micronaut.inject.BeanDefinition;
import io.micronaut.inject.ReplacesDefinition;
import io.micronaut.inject.annotation.AnnotationMetadataSupport;
import io.micronaut.inject.annotation.DefaultAnnotationMetadata;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

/** Bean definition class generated for {@link io.micronaut.micrometer.observation.http.ObservationHttpExclusionsConfiguration}. */

@Generated(
    service = "io.micronaut.inject.BeanDefinitionReference"
)
public class $ObservationHttpExclusionsConfiguration$Definition extends AbstractInitializableBeanDefinitionAndReference {
    public static final AnnotationMetadata $ANNOTATION_METADATA = new DefaultAnnotationMetadata(
        Map.of("io.micronaut.context.annotation.ConfigurationProperties",
            Map.of("value", "micrometer.observation.http"),
            "io.micronaut.context.annotation.ConfigurationReader",
            Map.of("prefix", "micrometer.observation.http", "prefixCalculated", true)),
        Map.of("io.micronaut.context.annotation.ConfigurationReader", Map.of("prefix", "micrometer.observation.http"),
            "jakarta.inject.Scope", Map.of(), "jakarta.inject.Singleton", Map.of()),
        Map.of("io.micronaut.context.annotation.ConfigurationReader", Map.of("prefix", "micrometer.observation.http"),
            "jakarta.inject.Scope", Map.of(), "jakarta.inject.Singleton", Map.of()),
        Map.of("io.micronaut.context.annotation.ConfigurationProperties",
            Map.of("value", "micrometer.observation.http"),
            "io.micronaut.context.annotation.ConfigurationReader",
            Map.of("prefix", "micrometer.observation.http", "prefixCalculated", true)),
        Map.of("io.micronaut.context.annotation.ConfigurationReader",
            List.of("io.micronaut.context.annotation.ConfigurationProperties"), "jakarta.inject.Scope",
            List.of("jakarta.inject.Singleton"), "jakarta.inject.Singleton",
            List.of("io.micronaut.context.annotation.ConfigurationProperties")), false, false);

    private static Throwable FAILURE;
    private static io.micronaut.context.AbstractInitializableBeanDefinition.MethodOrFieldReference CONSTRUCTOR;
    private static AbstractInitializableBeanDefinition.MethodReference[] INJECTION_METHODS;
    private static final io.micronaut.context.AbstractInitializableBeanDefinition.PrecalculatedInfo INFO = new AbstractInitializableBeanDefinition.PrecalculatedInfo(Optional.of("jakarta.inject.Singleton"), false, false, true, false, true, false, false, false);

    private static Set<Class> EXPOSED_TYPES;

    @Override
    public BeanDefinition load() {
        return new io.micronaut.micrometer.observation.http.$ObservationHttpExclusionsConfiguration$Definition();
    }

    @Override
    public boolean isEnabled(BeanContext beanContext) {
        return true;
    }

    @Override
    public boolean isEnabled(BeanContext beanContext, BeanResolutionContext resolutionContext) {
        return true;
    }

    @Override
    public Object instantiate(BeanResolutionContext beanResolutionContext, BeanContext beanContext) {
        ObservationHttpExclusionsConfiguration configuration = new io.micronaut.micrometer.observation.http.ObservationHttpExclusionsConfiguration();
        inject(beanResolutionContext, beanContext, configuration);
        return configuration;
    }

    @Override
    public Object inject(BeanResolutionContext resolutionContext, BeanContext context, Object bean) {
        ObservationHttpExclusionsConfiguration configuration = (ObservationHttpExclusionsConfiguration) bean;
        if (containsProperties(resolutionContext, context)) {
            if (containsPropertiesValue(resolutionContext, context, "micrometer.observation.http.exclusions")) {
                List listArg = (List) getPropertyValueForSetter(resolutionContext, context, "setExclusions", INJECTION_METHODS[0].arguments[0], "micrometer.observation.http.exclusions", null);
                configuration.setExclusions(listArg);
            }

        }
        return configuration;
    }

    @Override
    public Set getExposedTypes() {
        return EXPOSED_TYPES;
    }

    @Override
    public boolean isCandidateBean(Argument argument) {
        return argument.getType().isAssignableFrom(ObservationHttpExclusionsConfiguration.class);
    }

    @Override
    public ReplacesDefinition getReplacesDefinition() {
        return null;
    }

    @SuppressWarnings("unchecked")
    protected $ObservationHttpExclusionsConfiguration$Definition(Class beanType,
            io.micronaut.context.AbstractInitializableBeanDefinition.MethodOrFieldReference constructor) {
        super(beanType, constructor, $ANNOTATION_METADATA, INJECTION_METHODS, null, null, null, null, INFO, new io.micronaut.context.condition.Condition[0], new io.micronaut.context.condition.Condition[0], FAILURE);
    }

    @SuppressWarnings("unchecked")
    public $ObservationHttpExclusionsConfiguration$Definition() {
        this(ObservationHttpExclusionsConfiguration.class, CONSTRUCTOR);
    }

    @Override
    public boolean isParallel() {
        return false;
    }

    static {
        try {
            CONSTRUCTOR = new AbstractInitializableBeanDefinition.MethodReference(ObservationHttpExclusionsConfiguration.class, "<init>", null, null);
            INJECTION_METHODS = new AbstractInitializableBeanDefinition.MethodReference[]{
                new AbstractInitializableBeanDefinition.MethodReference(ObservationHttpExclusionsConfiguration.class, "setExclusions", new Argument[]{Argument.of(List.class, "exclusions", 
                    new DefaultAnnotationMetadata(Map.of("io.micronaut.context.annotation.PropertySource", 
                        Map.of("value", new AnnotationValue[]{
                            new AnnotationValue("io.micronaut.context.annotation.Property", 
                                Map.of("name", "micrometer.observation.http.exclusions"), AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER)}), "jakarta.annotation.Nullable", Map.of()), Map.of(), Map.of(), Map.of("io.micronaut.context.annotation.PropertySource", 
                        Map.of("value", new AnnotationValue[]{
                            new AnnotationValue("io.micronaut.context.annotation.Property", 
                                Map.of("name", "micrometer.observation.http.exclusions"), AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER)}), "jakarta.annotation.Nullable", Map.of()), Map.of(), false, false
            ), new Argument[]{Argument.of(String.class, "E")}
            )}, 
                    new DefaultAnnotationMetadata(Map.of("io.micronaut.context.annotation.PropertySource", 
                        Map.of("value", new AnnotationValue[]{
                            new AnnotationValue("io.micronaut.context.annotation.Property", 
                                Map.of("name", "micrometer.observation.http.exclusions"), AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER)}), "jakarta.annotation.Nullable", Map.of()), Map.of(), Map.of(), Map.of("io.micronaut.context.annotation.PropertySource", 
                        Map.of("value", new AnnotationValue[]{
                            new AnnotationValue("io.micronaut.context.annotation.Property", 
                                Map.of("name", "micrometer.observation.http.exclusions"), AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER)}), "jakarta.annotation.Nullable", Map.of()), Map.of(), false, false
            ))
            };
        } catch (Throwable e) {
            FAILURE = e;
            INJECTION_METHODS = null;
        }
        try {
            EXPOSED_TYPES = Set.of(ObservationHttpExclusionsConfiguration.class);
        } catch (Throwable e) {
            EXPOSED_TYPES = Set.of();
        }
    }
}
