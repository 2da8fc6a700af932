package io.micronaut.micrometer.observation.http.client;

import io.micronaut.context.AbstractExecutableMethodsDefinition;
import io.micronaut.core.annotation.AnnotationMetadata;
import io.micronaut.core.annotation.Generated;
import io.micronaut.core.propagation.MutablePropagatedContext;
import io.micronaut.core.reflect.ReflectionUtils;
import io.micronaut.core.type.Argument;
import io.micronaut.http.HttpResponse;
import io.micronaut.http.MutableHttpRequest;
import io.micronaut.inject.annotation.AnnotationMetadataHierarchy;
import io.micronaut.inject.annotation.DefaultAnnotationMetadata;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

@Generated
class $ObservationClientFilter$Definition$Exec extends AbstractExecutableMethodsDefinition {
  private static final AbstractExecutableMethodsDefinition.MethodReference metadataRequest(
      ) {
        return new AbstractExecutableMethodsDefinition.MethodReference(ObservationClientFilter.class, new AnnotationMetadataHierarchy($ObservationClientFilter$Definition.$ANNOTATION_METADATA,
            new DefaultAnnotationMetadata(Map.of("io.micronaut.http.annotation.RequestFilter", Map.of()), Map.of("io.micronaut.context.annotation.Executable", Map.of(), "io.micronaut.core.annotation.EntryPoint", Map.of()), Map.of("io.micronaut.context.annotation.Executable", Map.of(), "io.micronaut.core.annotation.EntryPoint", Map.of()), Map.of("io.micronaut.http.annotation.RequestFilter", Map.of()), Map.of("io.micronaut.context.annotation.Executable", List.of("io.micronaut.http.annotation.RequestFilter"), "io.micronaut.core.annotation.EntryPoint", List.of("io.micronaut.http.annotation.RequestFilter")), false, false)), "request", Argument.VOID, new Argument[] {
                Argument.of(MutableHttpRequest.class,"request",(AnnotationMetadata) null, 
            Argument.ofTypeVariable(Object.class,"B")),
                Argument.of(MutablePropagatedContext.class,"mutablePropagatedContext")}, false, false);
  }

  private static final AbstractExecutableMethodsDefinition.MethodReference metadataResponse(
      ) {
        return new AbstractExecutableMethodsDefinition.MethodReference(ObservationClientFilter.class, new AnnotationMetadataHierarchy($ObservationClientFilter$Definition.$ANNOTATION_METADATA,
            new DefaultAnnotationMetadata(Map.of("io.micronaut.http.annotation.ResponseFilter", Map.of()), Map.of("io.micronaut.context.annotation.Executable", Map.of(), "io.micronaut.core.annotation.EntryPoint", Map.of()), Map.of("io.micronaut.context.annotation.Executable", Map.of(), "io.micronaut.core.annotation.EntryPoint", Map.of()), Map.of("io.micronaut.http.annotation.ResponseFilter", Map.of()), Map.of("io.micronaut.context.annotation.Executable", List.of("io.micronaut.http.annotation.ResponseFilter"), "io.micronaut.core.annotation.EntryPoint", List.of("io.micronaut.http.annotation.ResponseFilter")), false, false)), "response", Argument.VOID, new Argument[] {
                Argument.of(MutableHttpRequest.class,"request",(AnnotationMetadata) null, 
            Argument.ofTypeVariable(Object.class,"B")),
                Argument.of(HttpResponse.class,"response",(AnnotationMetadata) null, 
            Argument.ofTypeVariable(Object.class,"B"))}, false, false);
  }

  public $ObservationClientFilter$Definition$Exec() {
        super(new AbstractExecutableMethodsDefinition.MethodReference[] {
            metadataRequest(),
            metadataResponse()
        });
  }

  @Override
  protected Object dispatch(int methodIndex, Object target, Object[] arguments) {
        switch (methodIndex) {
            case 0:
              ((ObservationClientFilter) target).request((MutableHttpRequest) arguments[0], (MutablePropagatedContext) arguments[1]);
              return null;
            case 1:
              ((ObservationClientFilter) target).response((MutableHttpRequest) arguments[0], (HttpResponse) arguments[1]);
              return null;
        }
        throw unknownDispatchAtIndexException(methodIndex);
  }

  @Override
  protected Method getTargetMethodByIndex(int methodIndex) {
        switch (methodIndex) {
            case 0:
              return ReflectionUtils.getRequiredMethod(ObservationClientFilter.class, "request", MutableHttpRequest.class, MutablePropagatedContext.class);
            case 1:
              return ReflectionUtils.getRequiredMethod(ObservationClientFilter.class, "response", MutableHttpRequest.class, HttpResponse.class);
        }
        throw unknownDispatchAtIndexException(methodIndex);
  }
}
