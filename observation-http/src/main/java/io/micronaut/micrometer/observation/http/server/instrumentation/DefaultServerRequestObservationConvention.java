/*
 * Names served-request observations http.server.requests, with tag keys written inline rather than
 * taken from a documentation enum.
 */
package io.micronaut.micrometer.observation.http.server.instrumentation;

import io.micrometer.common.KeyValues;
import io.micronaut.http.BasicHttpAttributes;
import io.micronaut.http.HttpRequest;

/**
 * The default convention of served requests: {@code http.server.requests}, tagged with the method,
 * the matched route template, the status and the exception.
 */
public class DefaultServerRequestObservationConvention implements ServerRequestObservationConvention {

    @Override
    public String getName() {
        return "http.server.requests";
    }

    @Override
    public KeyValues getLowCardinalityKeyValues(ServerRequestObservationContext context) {
        HttpRequest<?> request = context.getCarrier();
        // The uri tag is the matched route template, such as /hello/{name}, rather than the raw
        // path, which keeps tag values bounded. The status and exception tags read none until a
        // response or error is set, and the test's /fail route yields
        // exception=IllegalStateException.
        return KeyValues.of(
            "method", request.getMethodName(),
            "uri", BasicHttpAttributes.getUriTemplate(request).orElse("none"),
            "status", context.getResponse() == null ? "none" : String.valueOf(context.getResponse().code()),
            "exception", context.getError() == null ? "none" : context.getError().getClass().getSimpleName());
    }

    @Override
    public KeyValues getHighCardinalityKeyValues(ServerRequestObservationContext context) {
        return KeyValues.of("http.url", context.getCarrier().getUri().toString());
    }
}
