package io.micronaut.micrometer.observation.http.server;

import io.micronaut.context.AbstractExecutableMethodsDefinition;
import io.micronaut.context.AbstractExecutableMethodsDefinition.MethodReference;
import io.micronaut.core.annotation.AnnotationMetadata;
import io.micronaut.core.annotation.Generated;
import io.micronaut.core.propagation.MutablePropagatedContext;
import io.micronaut.core.reflect.ReflectionUtils;
import io.micronaut.core.type.Argument;
import io.micronaut.http.HttpRequest;
import io.micronaut.http.MutableHttpResponse;
import io.micronaut.inject.annotation.AnnotationMetadataHierarchy;
import io.micronaut.inject.annotation.DefaultAnnotationMetadata;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

@Generated
final class $ObservationServerFilter$Definition$Exec extends AbstractExecutableMethodsDefinition {
   private static final MethodReference[] METHODS_REFERENCES = new MethodReference[]{metadataRequest(), metadataResponse()};

   public $ObservationServerFilter$Definition$Exec() {
      super(METHODS_REFERENCES);
   }

   protected final Object dispatch(int methodIndex, Object target, Object[] arguments) {
      switch(methodIndex) {
      case 0:
         ((ObservationServerFilter)target).request((HttpRequest)arguments[0], (MutablePropagatedContext)arguments[1]);
         return null;
      case 1:
         ((ObservationServerFilter)target).response((HttpRequest)arguments[0], (MutableHttpResponse)arguments[1]);
         return null;
      default:
         throw this.unknownDispatchAtIndexException(methodIndex);
      }
   }

   protected final Method getTargetMethodByIndex(int methodIndex) {
      switch(methodIndex) {
      case 0:
         return ReflectionUtils.getRequiredMethod(ObservationServerFilter.class, "request", new Class[]{HttpRequest.class, MutablePropagatedContext.class});
      case 1:
         return ReflectionUtils.getRequiredMethod(ObservationServerFilter.class, "response", new Class[]{HttpRequest.class, MutableHttpResponse.class});
      default:
         throw this.unknownDispatchAtIndexException(methodIndex);
      }
   }

   private static final MethodReference metadataRequest() {
      return new MethodReference(ObservationServerFilter.class, new AnnotationMetadataHierarchy($ObservationServerFilter$Definition.$ANNOTATION_METADATA, new DefaultAnnotationMetadata(Map.of("io.micronaut.http.annotation.RequestFilter", Map.of()), Map.of("io.micronaut.context.annotation.Executable", Map.of(), "io.micronaut.core.annotation.EntryPoint", Map.of()), Map.of("io.micronaut.context.annotation.Executable", Map.of(), "io.micronaut.core.annotation.EntryPoint", Map.of()), Map.of("io.micronaut.http.annotation.RequestFilter", Map.of()), Map.of("io.micronaut.context.annotation.Executable", List.of("io.micronaut.http.annotation.RequestFilter"), "io.micronaut.core.annotation.EntryPoint", List.of("io.micronaut.http.annotation.RequestFilter")), false, false)), "request", Argument.VOID, new Argument[]{Argument.of(HttpRequest.class, "request", (AnnotationMetadata)null, new Argument[]{Argument.ofTypeVariable(Object.class, "B")}), Argument.of(MutablePropagatedContext.class, "mutablePropagatedContext")}, false, false);
   }

   private static final MethodReference metadataResponse() {
      return new MethodReference(ObservationServerFilter.class, new AnnotationMetadataHierarchy($ObservationServerFilter$Definition.$ANNOTATION_METADATA, new DefaultAnnotationMetadata(Map.of("io.micronaut.http.annotation.ResponseFilter", Map.of()), Map.of("io.micronaut.context.annotation.Executable", Map.of(), "io.micronaut.core.annotation.EntryPoint", Map.of()), Map.of("io.micronaut.context.annotation.Executable", Map.of(), "io.micronaut.core.annotation.EntryPoint", Map.of()), Map.of("io.micronaut.http.annotation.ResponseFilter", Map.of()), Map.of("io.micronaut.context.annotation.Executable", List.of("io.micronaut.http.annotation.ResponseFilter"), "io.micronaut.core.annotation.EntryPoint", List.of("io.micronaut.http.annotation.ResponseFilter")), false, false)), "response", Argument.VOID, new Argument[]{Argument.of(HttpRequest.class, "request", (AnnotationMetadata)null, new Argument[]{Argument.ofTypeVariable(Object.class, "B")}), Argument.of(MutableHttpResponse.class, "response", (AnnotationMetadata)null, new Argument[]{Argument.ofTypeVariable(Object.class, "B")})}, false, false);
   }
}
