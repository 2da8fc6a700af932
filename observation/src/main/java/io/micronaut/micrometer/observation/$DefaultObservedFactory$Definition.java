package io.micronaut.micrometer.observation;

import io.micronaut.context.AbstractInitializableBeanDefinition.MethodOrFieldReference;
import io.micronaut.context.AbstractInitializableBeanDefinition.MethodReference;
import io.micronaut.context.AbstractInitializableBeanDefinition.PrecalculatedInfo;
import io.micronaut.context.AbstractInitializableBeanDefinitionAndReference;
import io.micronaut.context.BeanContext;
import io.micronaut.context.BeanResolutionContext;
import io.micronaut.context.condition.Condition;
import io.micronaut.core.annotation.AnnotationClassValue;
import io.micronaut.core.annotation.AnnotationMetadata;
import io.micronaut.core.annotation.Generated;
import io.micronaut.inject.BeanDefinition;
import io.micronaut.inject.annotation.DefaultAnnotationMetadata;

import jakarta.inject.Singleton;

import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * The bean definition for io.micronaut.micrometer.observation.DefaultObservedFactory.
 */
@Generated(
    service = "io.micronaut.inject.BeanDefinitionReference"
)
public class $DefaultObservedFactory$Definition extends AbstractInitializableBeanDefinitionAndReference<DefaultObservedFactory> {
    /**
     * The annotation metadata for the bean definition.
     */
    public static final AnnotationMetadata $ANNOTATION_METADATA = new DefaultAnnotationMetadata(Map.of("io.micronaut.context.annotation.Factory", Map.of(), "io.micronaut.core.annotation.Internal", Map.of()), Map.of("io.micronaut.context.annotation.DefaultScope", Map.of("value", loadSingletonClassValue())), Map.of("io.micronaut.context.annotation.DefaultScope", Map.of("value", loadSingletonClassValue())), Map.of("io.micronaut.context.annotation.Factory", Map.of(), "io.micronaut.core.annotation.Internal", Map.of()), Map.of("io.micronaut.context.annotation.DefaultScope", List.of("io.micronaut.context.annotation.Factory")), false, false);

    private static final MethodOrFieldReference $CONSTRUCTOR = new MethodReference(DefaultObservedFactory.class, "<init>", null, null);

    private static final PrecalculatedInfo $INFO = new PrecalculatedInfo(Optional.of("jakarta.inject.Singleton"), false, false, true, false, false, false, false, false);

    @Override
    public BeanDefinition load() {
        return new $DefaultObservedFactory$Definition();
    }

    /**
     * Creates the bean definition for io.micronaut.micrometer.observation.DefaultObservedFactory.
     */
    public $DefaultObservedFactory$Definition() {
        this(DefaultObservedFactory.class, $CONSTRUCTOR);
    }

    @Override
    public DefaultObservedFactory instantiate(BeanResolutionContext resolutionContext, BeanContext context) {
        return new DefaultObservedFactory();
    }

    /**
     * Constructor.
     *
     * @param type the type
     * @param constructor the method reference
     */
    protected $DefaultObservedFactory$Definition(Class<DefaultObservedFactory> type, MethodOrFieldReference constructor) {
        super(type, constructor, $ANNOTATION_METADATA, null, null, null, null, null, $INFO, new Condition[0], new Condition[0], null);
    }

    private static AnnotationClassValue loadSingletonClassValue() {
        try {
            return new AnnotationClassValue(Singleton.class);
        } catch (Throwable error) {
            return new AnnotationClassValue("jakarta.inject.Singleton");
        }
    }
}
