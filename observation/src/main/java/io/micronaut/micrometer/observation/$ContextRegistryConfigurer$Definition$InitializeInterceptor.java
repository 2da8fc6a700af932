package io.micronaut.micrometer.observation;

import io.micronaut.context.AbstractExecutableMethod;
import io.micronaut.context.BeanContext;
import io.micronaut.context.BeanResolutionContext;
import io.micronaut.core.annotation.AnnotationMetadata;
import io.micronaut.core.annotation.Generated;

@Generated
final class $ContextRegistryConfigurer$Definition$InitializeInterceptor extends AbstractExecutableMethod {
  private final $ContextRegistryConfigurer$Definition $beanDef;

  private final BeanResolutionContext $resolutionContext;

  private final BeanContext $beanContext;

  private final ContextRegistryConfigurer $bean;

  $ContextRegistryConfigurer$Definition$InitializeInterceptor(
      $ContextRegistryConfigurer$Definition beanDefinition, BeanResolutionContext resolutionContext,
      BeanContext beanContext, ContextRegistryConfigurer bean) {
    super(ContextRegistryConfigurer.class, "initialize$intercepted");
    this.$beanDef = beanDefinition;
    this.$resolutionContext = resolutionContext;
    this.$beanContext = beanContext;
    this.$bean = bean;
  }

  @Override
  public final AnnotationMetadata getAnnotationMetadata() {
return $ContextRegistryConfigurer$Definition.$ANNOTATION_METADATA;
  }

  @Override
  protected final Object invokeInternal(Object instance, Object[] arguments) {
return ($beanDef.initialize$intercepted($resolutionContext, $beanContext, $bean));
  }
}
