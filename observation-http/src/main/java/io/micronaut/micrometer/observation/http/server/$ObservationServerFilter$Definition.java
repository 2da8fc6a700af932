package io.micronaut.micrometer.observation.http.server;

import io.micrometer.observation.ObservationRegistry;
import io.micronaut.context.AbstractInitializableBeanDefinition.MethodOrFieldReference;
import io.micronaut.context.AbstractInitializableBeanDefinition.MethodReference;
import io.micronaut.context.AbstractInitializableBeanDefinition.PrecalculatedInfo;
import io.micronaut.context.AbstractInitializableBeanDefinitionAndReference;
import io.micronaut.context.BeanContext;
import io.micronaut.context.BeanResolutionContext;
import io.micronaut.core.annotation.AnnotationClassValue;
import io.micronaut.core.annotation.AnnotationMetadata;
import io.micronaut.core.annotation.AnnotationValue;
import io.micronaut.core.annotation.EntryPoint;
import io.micronaut.core.annotation.Generated;
import io.micronaut.core.type.Argument;
import io.micronaut.http.annotation.RequestFilter;
import io.micronaut.http.annotation.ResponseFilter;
import io.micronaut.http.annotation.ServerFilter;
import io.micronaut.inject.BeanDefinition;
import io.micronaut.inject.annotation.AnnotationMetadataSupport;
import io.micronaut.inject.annotation.DefaultAnnotationMetadata;
import io.micronaut.micrometer.observation.http.ObservationHttpExclusionsConfiguration;
import io.micronaut.micrometer.observation.http.server.instrumentation.ServerRequestObservationConvention;

import jakarta.inject.Singleton;

import java.util.List;
import java.util.Map;
import java.util.Optional;

@Generated(service = "io.micronaut.inject.BeanDefinitionReference")
public class $ObservationServerFilter$Definition extends AbstractInitializableBeanDefinitionAndReference {
   private static final MethodOrFieldReference $CONSTRUCTOR = new MethodReference(ObservationServerFilter.class, "<init>", new Argument[]{Argument.of(ObservationRegistry.class, "observationRegistry"), Argument.of(ServerRequestObservationConvention.class, "observationConvention", new DefaultAnnotationMetadata(Map.of("jakarta.annotation.Nullable", Map.of()), Map.of(), Map.of(), Map.of("jakarta.annotation.Nullable", Map.of()), Map.of(), false, false), null), Argument.of(ObservationHttpExclusionsConfiguration.class, "exclusionsConfig", new DefaultAnnotationMetadata(Map.of("jakarta.annotation.Nullable", Map.of()), Map.of(), Map.of(), Map.of("jakarta.annotation.Nullable", Map.of()), Map.of(), false, false), null)}, null);
   public static final AnnotationMetadata $ANNOTATION_METADATA;
   private static final $ObservationServerFilter$Definition$Exec $EXEC;
   private static final PrecalculatedInfo $INFO;

   public Object instantiate(BeanResolutionContext resolutionContext, BeanContext context) {
      return this.inject(resolutionContext, context, new ObservationServerFilter((ObservationRegistry)super.getBeanForConstructorArgument(resolutionContext, context, 0, null), (ServerRequestObservationConvention)super.getBeanForConstructorArgument(resolutionContext, context, 1, null), (ObservationHttpExclusionsConfiguration)super.getBeanForConstructorArgument(resolutionContext, context, 2, null)));
   }

   public Object inject(BeanResolutionContext resolutionContext, BeanContext context, Object bean) {
      return super.inject(resolutionContext, context, bean);
   }

   public $ObservationServerFilter$Definition() {
      this(ObservationServerFilter.class, $CONSTRUCTOR);
   }

   protected $ObservationServerFilter$Definition(Class beanType, MethodOrFieldReference constructor) {
      super(beanType, constructor, $ANNOTATION_METADATA, null, null, null, $EXEC, null, $INFO);
   }

   static {
      DefaultAnnotationMetadata.registerAnnotationDefaults(serverFilterClass(), Map.of("appendContextPath", true, "methods", new String[0], "patternStyle", "ANT", "patterns", new String[0], "value", new String[0]));
      DefaultAnnotationMetadata.registerAnnotationDefaults(requestFilterClass(), Map.of("methods", new String[0], "patternStyle", "ANT", "patterns", new String[0], "value", new String[0]));
      DefaultAnnotationMetadata.registerAnnotationType(entryPointClass());
      DefaultAnnotationMetadata.registerAnnotationDefaults(responseFilterClass(), Map.of("methods", new String[0], "patternStyle", "ANT", "patterns", new String[0], "value", new String[0]));
      $ANNOTATION_METADATA = new DefaultAnnotationMetadata(Map.of("io.micronaut.context.annotation.Requirements", Map.of("value", new AnnotationValue[]{new AnnotationValue("io.micronaut.context.annotation.Requires", Map.of("defaultValue", "true", "notEquals", "false", "property", "micrometer.observation.http.server.enabled"), AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER)}), "io.micronaut.core.annotation.Internal", Map.of(), "io.micronaut.http.annotation.ServerFilter", Map.of("value", new String[]{"${micrometer.observation.http.server.path:/**}"}), "jakarta.inject.Singleton", Map.of()), Map.of("io.micronaut.context.annotation.Bean", Map.of(), "io.micronaut.context.annotation.DefaultScope", Map.of("value", singletonClass())), Map.of("io.micronaut.context.annotation.Bean", Map.of(), "io.micronaut.context.annotation.DefaultScope", Map.of("value", singletonClass())), Map.of("io.micronaut.context.annotation.Requirements", Map.of("value", new AnnotationValue[]{new AnnotationValue("io.micronaut.context.annotation.Requires", Map.of("defaultValue", "true", "notEquals", "false", "property", "micrometer.observation.http.server.enabled"), AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER)}), "io.micronaut.core.annotation.Internal", Map.of(), "io.micronaut.http.annotation.ServerFilter", Map.of("value", new String[]{"${micrometer.observation.http.server.path:/**}"}), "jakarta.inject.Singleton", Map.of()), Map.of("io.micronaut.context.annotation.Bean", List.of("io.micronaut.http.annotation.ServerFilter"), "io.micronaut.context.annotation.DefaultScope", List.of("io.micronaut.http.annotation.ServerFilter")), true, false);
      $EXEC = new $ObservationServerFilter$Definition$Exec();
      $INFO = new PrecalculatedInfo(Optional.empty(), false, false, true, false, false, false, false, false);
   }

   static AnnotationClassValue serverFilterClass() {
      try {
         return new AnnotationClassValue(ServerFilter.class);
      } catch (Throwable e) {
         return new AnnotationClassValue("io.micronaut.http.annotation.ServerFilter");
      }
   }

   static AnnotationClassValue requestFilterClass() {
      try {
         return new AnnotationClassValue(RequestFilter.class);
      } catch (Throwable e) {
         return new AnnotationClassValue("io.micronaut.http.annotation.RequestFilter");
      }
   }

   static AnnotationClassValue entryPointClass() {
      try {
         return new AnnotationClassValue(EntryPoint.class);
      } catch (Throwable e) {
         return new AnnotationClassValue("io.micronaut.core.annotation.EntryPoint");
      }
   }

   static AnnotationClassValue responseFilterClass() {
      try {
         return new AnnotationClassValue(ResponseFilter.class);
      } catch (Throwable e) {
         return new AnnotationClassValue("io.micronaut.http.annotation.ResponseFilter");
      }
   }

   static AnnotationClassValue singletonClass() {
      try {
         return new AnnotationClassValue(Singleton.class);
      } catch (Throwable e) {
         return new AnnotationClassValue("jakarta.inject.Singleton");
      }
   }

   public BeanDefinition load() {
      return new $ObservationServerFilter$Definition();
   }
}
