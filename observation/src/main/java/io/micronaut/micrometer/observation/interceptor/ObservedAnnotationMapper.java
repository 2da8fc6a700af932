package io.micronaut.micrometer.observation.interceptor;

import io.micronaut.aop.InterceptorBinding;
import io.micronaut.aop.InterceptorKind;
import io.micronaut.core.annotation.AnnotationValue;
import io.micronaut.core.annotation.Internal;
import io.micronaut.inject.annotation.NamedAnnotationMapper;
import io.micronaut.inject.visitor.VisitorContext;

import java.lang.annotation.Annotation;
import java.util.List;

/**
 * Binds Micrometer's {@code @Observed}, which is no AOP annotation, to {@link ObservedInterceptor}
 * at compile time: an application puts this module on its annotation processor path.
 */
@Internal
public final class ObservedAnnotationMapper implements NamedAnnotationMapper {

    private static final String OBSERVED = "io.micrometer.observation.annotation.Observed";

    @Override
    public String getName() {
        return OBSERVED;
    }

    @Override
    public List<AnnotationValue<?>> map(AnnotationValue<Annotation> annotation, VisitorContext visitorContext) {
        return List.of(AnnotationValue.builder(InterceptorBinding.class)
            .value(OBSERVED)
            .member("kind", InterceptorKind.AROUND)
            .build());
    }
}
