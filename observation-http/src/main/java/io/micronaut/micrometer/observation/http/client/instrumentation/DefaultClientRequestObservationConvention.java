/*
 * Names outgoing-request observations http.client.requests. Their tags are read from the request
 * held as the context's carrier, and from the response and error once those are set. The key names
 * come from ClientHttpObservationDocumentation.
 */
package io.micronaut.micrometer.observation.http.client.instrumentation;

import io.micrometer.common.KeyValues;
import io.micronaut.http.BasicHttpAttributes;
import io.micronaut.http.MutableHttpRequest;
import io.micronaut.micrometer.observation.http.client.instrumentation.ClientHttpObservationDocumentation.HighCardinalityKeyNames;
import io.micronaut.micrometer.observation.http.client.instrumentation.ClientHttpObservationDocumentation.LowCardinalityKeyNames;

/**
 * The default convention of outgoing requests: {@code http.client.requests}, with the key names of
 * {@link ClientHttpObservationDocumentation}.
 */
public class DefaultClientRequestObservationConvention implements ClientRequestObservationConvention {

    @Override
    public String getName() {
        return "http.client.requests";
    }

    @Override
    public KeyValues getLowCardinalityKeyValues(ClientRequestObservationContext context) {
        MutableHttpRequest<?> request = context.getCarrier();
        // A missing URI template, response, service id or error becomes the literal none, so every
        // key always has a value. For example, the test's @Client("/") call to /hello/{name}
        // yields uri //hello/{name} and client.name /.
        return KeyValues.of(
            LowCardinalityKeyNames.METHOD.withValue(request.getMethodName()),
            LowCardinalityKeyNames.URI.withValue(BasicHttpAttributes.getUriTemplate(request).orElse("none")),
            LowCardinalityKeyNames.STATUS.withValue(context.getResponse() == null ? "none" : String.valueOf(context.getResponse().code())),
            LowCardinalityKeyNames.CLIENT_NAME.withValue(BasicHttpAttributes.getServiceId(request).orElse("none")),
            LowCardinalityKeyNames.EXCEPTION.withValue(context.getError() == null ? "none" : context.getError().getClass().getSimpleName()));
    }

    @Override
    public KeyValues getHighCardinalityKeyValues(ClientRequestObservationContext context) {
        // The full request URI changes per call, so it is high-cardinality and is not used as a
        // meter tag.
        return KeyValues.of(HighCardinalityKeyNames.HTTP_URL.withValue(context.getCarrier().getUri().toString()));
    }
}
