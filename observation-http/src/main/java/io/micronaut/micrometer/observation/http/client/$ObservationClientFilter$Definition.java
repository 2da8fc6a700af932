package io.micronaut.micrometer.observation.http.client;

import io.micrometer.observation.ObservationRegistry;
import io.micronaut.context.AbstractInitializableBeanDefinition;
import io.micronaut.context.AbstractInitializableBeanDefinitionAndReference;
import io.micronaut.context.BeanContext;
import io.micronaut.context.BeanResolutionContext;
import io.micronaut.context.conditions.MatchesPropertyCondition;
import io.micronaut.core.annotation.AnnotationClassValue;
import io.micronaut.core.annotation.AnnotationMetadata;
import io.micronaut.core.annotation.AnnotationValue;
import io.micronaut.core.annotation.EntryPoint;
import io.micronaut.core.annotation.Generated;
import io.micronaut.core.type.Argument;
import io.micronaut.http.annotation.ClientFilter;
import io.micronaut.http.annotation.RequestFilter;
import io.micronaut.http.annotation.ResponseFilter;
import io.micronaut.inject.BeanDefinition;
import io.micronaut.inject.ReplacesDefinition;
import io.micronaut.inject.annotation.AnnotationMetadataSupport;
import io.micronaut.inject.annotation.DefaultAnnotationMetadata;
import io.micronaut.micrometer.observation.http.AbstractObservationFilter;
import io.micronaut.micrometer.observation.http.ObservationHttpExclusionsConfiguration;
import io.micronaut.micrometer.observation.http.client.instrumentation.ClientRequestObservationConvention;

import jakarta.inject.Singleton;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

/** Bean definition class generated for @ClientFilter. */

@Generated(
    service = "io.micronaut.inject.BeanDefinitionReference"
)
public class $ObservationClientFilter$Definition extends AbstractInitializableBeanDefinitionAndReference {
    public static final AnnotationMetadata $ANNOTATION_METADATA = new DefaultAnnotationMetadata(
        Map.of("io.micronaut.context.annotation.Requirements",
            Map.of("value", new AnnotationValue[]{
                new AnnotationValue("io.micronaut.context.annotation.Requires", 
                    Map.of("defaultValue", "true", "notEquals", "false", "property", "micrometer.observation.http.client.enabled"), AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER)}),
            "io.micronaut.core.annotation.Internal", Map.of(),
            "io.micronaut.http.annotation.ClientFilter",
            Map.of("value", new String[]{"${micrometer.observation.http.client.path:/**}"}),
            "jakarta.inject.Singleton", Map.of()),
        Map.of("io.micronaut.context.annotation.Bean", Map.of(),
            "io.micronaut.context.annotation.DefaultScope",
            Map.of("value", singletonClassValue())),
        Map.of("io.micronaut.context.annotation.Bean", Map.of(),
            "io.micronaut.context.annotation.DefaultScope",
            Map.of("value", singletonClassValue())),
        Map.of("io.micronaut.context.annotation.Requirements",
            Map.of("value", new AnnotationValue[]{
                new AnnotationValue("io.micronaut.context.annotation.Requires", 
                    Map.of("defaultValue", "true", "notEquals", "false", "property", "micrometer.observation.http.client.enabled"), AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER)}),
            "io.micronaut.core.annotation.Internal", Map.of(),
            "io.micronaut.http.annotation.ClientFilter",
            Map.of("value", new String[]{"${micrometer.observation.http.client.path:/**}"}),
            "jakarta.inject.Singleton", Map.of()),
        Map.of("io.micronaut.context.annotation.Bean",
            List.of("io.micronaut.http.annotation.ClientFilter"),
            "io.micronaut.context.annotation.DefaultScope",
            List.of("io.micronaut.http.annotation.ClientFilter")), true, false);

    private static Throwable FAILURE;
    private static io.micronaut.context.AbstractInitializableBeanDefinition.MethodOrFieldReference CONSTRUCTOR;
    private static $ObservationClientFilter$Definition$Exec EXEC;
    private static final io.micronaut.context.AbstractInitializableBeanDefinition.PrecalculatedInfo INFO = new AbstractInitializableBeanDefinition.PrecalculatedInfo(Optional.empty(), false, false, true, false, false, false, false, false);

    private static Set<Class> EXPOSED_TYPES;

    private static final io.micronaut.context.condition.Condition[] PRE_CONDITIONS;
    private static final io.micronaut.context.condition.Condition[] POST_CONDITIONS;

    @Override
    public BeanDefinition load() {
        return new $ObservationClientFilter$Definition();
    }

    @Override
    public Object instantiate(BeanResolutionContext beanResolutionContext, BeanContext beanContext) {
        return new io.micronaut.micrometer.observation.http.client.ObservationClientFilter((io.micrometer.observation.ObservationRegistry)super.getBeanForConstructorArgument(beanResolutionContext, beanContext, 0, null), (io.micronaut.micrometer.observation.http.client.instrumentation.ClientRequestObservationConvention)super.getBeanForConstructorArgument(beanResolutionContext, beanContext, 1, null), (io.micronaut.micrometer.observation.http.ObservationHttpExclusionsConfiguration)super.getBeanForConstructorArgument(beanResolutionContext, beanContext, 2, null));
    }

    @Override
    public Set getExposedTypes() {
        return EXPOSED_TYPES;
    }

    @Override
    public boolean isCandidateBean(Argument argument) {
        return argument.getType().isAssignableFrom(ObservationClientFilter.class);
    }

    @Override
    public ReplacesDefinition getReplacesDefinition() {
        return null;
    }

    @SuppressWarnings("unchecked")
    protected $ObservationClientFilter$Definition(Class beanType,
            io.micronaut.context.AbstractInitializableBeanDefinition.MethodOrFieldReference constructor) {
        super(beanType, constructor, $ANNOTATION_METADATA, null, null, null, EXEC, null, INFO, PRE_CONDITIONS, POST_CONDITIONS, FAILURE);
    }

    public $ObservationClientFilter$Definition() {
        this(ObservationClientFilter.class, CONSTRUCTOR);
    }

    @Override
    public boolean isParallel() {
        return false;
    }

    private static final AnnotationClassValue singletonClassValue() {
        try {
            return new AnnotationClassValue<>(Singleton.class);
        } catch (Throwable e) {
            return new AnnotationClassValue<>("jakarta.inject.Singleton");
        }
    }

    private static final AnnotationClassValue clientFilterClassValue() {
        try {
            return new AnnotationClassValue<>(ClientFilter.class);
        } catch (Throwable e) {
            return new AnnotationClassValue<>("io.micronaut.http.annotation.ClientFilter");
        }
    }

    private static final AnnotationClassValue requestFilterClassValue() {
        try {
            return new AnnotationClassValue<>(RequestFilter.class);
        } catch (Throwable e) {
            return new AnnotationClassValue<>("io.micronaut.http.annotation.RequestFilter");
        }
    }

    private static final AnnotationClassValue entryPointClassValue() {
        try {
            return new AnnotationClassValue<>(EntryPoint.class);
        } catch (Throwable e) {
            return new AnnotationClassValue<>("io.micronaut.core.annotation.EntryPoint");
        }
    }

    private static final AnnotationClassValue responseFilterClassValue() {
        try {
            return new AnnotationClassValue<>(ResponseFilter.class);
        } catch (Throwable e) {
            return new AnnotationClassValue<>("io.micronaut.http.annotation.ResponseFilter");
        }
    }

    static {
        try {
            CONSTRUCTOR = new AbstractInitializableBeanDefinition.MethodReference(ObservationClientFilter.class, "<init>", new Argument[]{
                Argument.of(ObservationRegistry.class, "observationRegistry"), 
                Argument.of(ClientRequestObservationConvention.class,"observationConvention", 
                    new DefaultAnnotationMetadata(Map.of("jakarta.annotation.Nullable", Map.of()), Map.of(), Map.of(), Map.of("jakarta.annotation.Nullable", Map.of()), Map.of(), false, false
            ), null)
                , 
                Argument.of(ObservationHttpExclusionsConfiguration.class,"exclusionsConfig", 
                    new DefaultAnnotationMetadata(Map.of("jakarta.annotation.Nullable", Map.of()), Map.of(), Map.of(), Map.of("jakarta.annotation.Nullable", Map.of()), Map.of(), false, false
            ), null)
            }, null);
            EXEC = new $ObservationClientFilter$Definition$Exec();
        } catch (Throwable e) {
            FAILURE = e;
            EXEC = null;
        }
        try {
            EXPOSED_TYPES = Set.of(ObservationClientFilter.class, AbstractObservationFilter.class);
        } catch (Throwable e) {
            EXPOSED_TYPES = Set.of();
        }
        PRE_CONDITIONS = new io.micronaut.context.condition.Condition[]{
            new MatchesPropertyCondition("micrometer.observation.http.client.enabled", "false", "true", MatchesPropertyCondition.Condition.NOT_EQUALS)};
        POST_CONDITIONS = new io.micronaut.context.condition.Condition[0];
        DefaultAnnotationMetadata.registerAnnotationDefaults(clientFilterClassValue(), Map.of("excludeServiceId", new String[0], "methods", new String[0], "patternStyle", "ANT", "patterns", new String[0], "serviceId", new String[0], "value", new String[0]));
        DefaultAnnotationMetadata.registerAnnotationDefaults(requestFilterClassValue(), Map.of("methods", new String[0], "patternStyle", "ANT", "patterns", new String[0], "value", new String[0]));
        DefaultAnnotationMetadata.registerAnnotationType(entryPointClassValue());
        DefaultAnnotationMetadata.registerAnnotationDefaults(responseFilterClassValue(), Map.of("methods", new String[0], "patternStyle", "ANT", "patterns", new String[0], "value", new String[0]));
    }
}
