/*
 * Integration tests for the HTTP observation filters. Each test boots an embedded server with a
 * fresh SimpleMeterRegistry, the spec.name gate for the nested client and controller, and optional
 * extra singletons such as Brave tracing or convention beans. Requests go through a blocking
 * client created from the server's own context, so the client filter also observes the test's
 * calls. /greet calls /hello through the declarative client, so one request passes through both
 * filters twice.
 */
package io.micronaut.micrometer.observation.http;

import brave.handler.MutableSpan;
import io.micrometer.common.KeyValues;
import io.micrometer.core.instrument.MeterRegistry;
import io.micrometer.core.instrument.simple.SimpleMeterRegistry;
import io.micronaut.context.ApplicationContext;
import io.micronaut.context.annotation.Requires;
import io.micronaut.http.annotation.Controller;
import io.micronaut.http.annotation.Get;
import io.micronaut.http.client.HttpClient;
import io.micronaut.http.client.annotation.Client;
import io.micronaut.http.client.exceptions.HttpClientResponseException;
import io.micronaut.micrometer.info.MicronautMicrometerObservationHttpModuleInfo;
import io.micronaut.micrometer.observation.BraveTracing;
import io.micronaut.micrometer.observation.http.client.instrumentation.ClientRequestObservationContext;
import io.micronaut.micrometer.observation.http.client.instrumentation.ClientRequestObservationConvention;
import io.micronaut.micrometer.observation.http.server.instrumentation.ServerRequestObservationContext;
import io.micronaut.micrometer.observation.http.server.instrumentation.ServerRequestObservationConvention;
import io.micronaut.module.info.MicronautModuleInfoLoader;
import io.micronaut.runtime.server.EmbeddedServer;
import io.micronaut.scheduling.TaskExecutors;
import io.micronaut.scheduling.annotation.ExecuteOn;
import org.junit.jupiter.api.Test;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ObservationHttpTest {

    /**
     * Replaced by each start call, so assertions only see the most recently started server.
     */
    private MeterRegistry meters;

    @Test
    void serverObservesEachRequestOnceAndCanBeTurnedOff() {
        try (EmbeddedServer server = start(Map.of())) {
            get(server, "/hello/ann");
            // The controller's exception becomes a 500 response, and the server filter records the
            // error on the observation before stopping it.
            assertThrows(HttpClientResponseException.class, () -> get(server, "/fail"));
            assertEquals(1, meters.get("http.server.requests").tags("method", "GET", "uri", "/hello/{name}", "status", "200").timer().count());
            assertEquals(1, meters.get("http.server.requests").tags("uri", "/fail", "status", "500", "exception", "IllegalStateException").timer().count());
        }
        // With the property false, the filter bean is not created, so no timer exists at all.
        try (EmbeddedServer server = start(Map.of("micrometer.observation.http.server.enabled", false))) {
            get(server, "/hello/ann");
            assertNull(meters.find("http.server.requests").timer());
        }
    }

    @Test
    void clientObservesEachRequestOnceAndCanBeTurnedOff() {
        try (EmbeddedServer server = start(Map.of())) {
            get(server, "/greet/ann");
            // These are the tag values the default convention gives the declarative client's call;
            // the test's own client call has a different uri tag.
            assertEquals(1, meters.get("http.client.requests").tags("method", "GET", "uri", "//hello/{name}", "status", "200", "client.name", "/").timer().count());
        }
        try (EmbeddedServer server = start(Map.of("micrometer.observation.http.client.enabled", false))) {
            get(server, "/greet/ann");
            assertNull(meters.find("http.client.requests").timer());
        }
    }

    @Test
    void clientCallInsideAServedRequestContinuesTheCallersTrace() {
        BraveTracing brave = new BraveTracing();
        try (EmbeddedServer server = start(Map.of(), brave.tracer, brave.propagator)) {
            assertEquals("hello ann", get(server, "/greet/ann"));
        }
        // The four spans are the test client call, the /greet server span, the looped-back client
        // call and the /hello server span, and all share one trace id.
        assertEquals(4, brave.spans.size());
        assertEquals(1, brave.spans.stream().map(MutableSpan::traceId).distinct().count());
        MutableSpan greetServer = span(brave, "http.server.requests", "/greet/{name}");
        MutableSpan helloClient = span(brave, "http.client.requests", "//hello/{name}");
        MutableSpan helloServer = span(brave, "http.server.requests", "/hello/{name}");
        // The client span's parent is the /greet server observation, taken from the propagated
        // context the server filter filled.
        assertEquals(greetServer.id(), helloClient.parentId());
        // The /hello server span's parent comes from the trace headers the client observation
        // wrote into the request.
        assertEquals(helloClient.id(), helloServer.parentId());
    }

    @Test
    void excludedPathsAreObservedByNeitherFilter() {
        // Patterns must match the whole path, so /excl.* excludes /excluded but not /hello/ann.
        try (EmbeddedServer server = start(Map.of("micrometer.observation.http.exclusions", List.of("/excl.*")))) {
            get(server, "/excluded");
            get(server, "/hello/ann");
            assertEquals(List.of("/hello/{name}"), meters.get("http.server.requests").timers().stream().map(timer -> timer.getId().getTag("uri")).toList());
            // Only the test's /hello/ann call is counted, because the client filter skips
            // /excluded too.
            assertEquals(1, meters.get("http.client.requests").timer().count());
        }
    }

    @Test
    void conventionBeansReplaceTheDefaults() {
        // Registered as a singleton, this convention replaces the default server convention.
        ServerRequestObservationConvention serverConvention = new ServerRequestObservationConvention() {
            @Override
            public String getName() {
                return "custom.server";
            }

            @Override
            public KeyValues getLowCardinalityKeyValues(ServerRequestObservationContext context) {
                return KeyValues.of("path", context.getCarrier().getPath());
            }
        };
        ClientRequestObservationConvention clientConvention = new ClientRequestObservationConvention() {
            @Override
            public String getName() {
                return "custom.client";
            }

            @Override
            public KeyValues getLowCardinalityKeyValues(ClientRequestObservationContext context) {
                return KeyValues.of("path", context.getCarrier().getPath());
            }
        };
        try (EmbeddedServer server = start(Map.of(), serverConvention, clientConvention)) {
            get(server, "/hello/ann");
            assertEquals(1, meters.get("custom.server").tag("path", "/hello/ann").timer().count());
            assertEquals(1, meters.get("custom.client").tag("path", "/hello/ann").timer().count());
            // No default-named timers exist, which shows the defaults were not applied in addition
            // to the custom conventions.
            assertNull(meters.find("http.server.requests").timer());
            assertNull(meters.find("http.client.requests").timer());
        }
    }

    @Test
    void moduleInfoIsListed() {
        assertTrue(MicronautModuleInfoLoader.getAllModules().stream().anyMatch(MicronautMicrometerObservationHttpModuleInfo.class::isInstance));
    }

    private static MutableSpan span(BraveTracing brave, String name, String uri) {
        // Picks the first span with the given name and uri tag; orElseThrow fails the test if none
        // matches.
        return brave.spans.stream().filter(span -> name.equals(span.name()) && uri.equals(span.tag("uri"))).findFirst().orElseThrow();
    }

    private EmbeddedServer start(Map<String, Object> properties, Object... singletons) {
        meters = new SimpleMeterRegistry();
        Map<String, Object> all = new HashMap<>(properties);
        // Enables the nested client and controller, which are gated on this property.
        all.put("spec.name", "ObservationHttpTest");
        // Registers this test's registry instance as a bean, so the filters record into the meters
        // the assertions read.
        return ApplicationContext.builder().properties(all).singletons(meters).singletons(singletons).run(EmbeddedServer.class);
    }

    private static String get(EmbeddedServer server, String path) {
        // Creating the client from the server's context puts it under the client filter;
        // try-with-resources closes it after each call.
        try (HttpClient client = server.getApplicationContext().createBean(HttpClient.class, server.getURL())) {
            return client.toBlocking().retrieve(path);
        }
    }

    @Client("/")
    @Requires(property = "spec.name", value = "ObservationHttpTest")
    interface HelloClient {
        @Get("/hello/{name}")
        String hello(String name);
    }

    @Controller
    @Requires(property = "spec.name", value = "ObservationHttpTest")
    static class HelloController {
        private final HelloClient helloClient;

        HelloController(HelloClient helloClient) {
            this.helloClient = helloClient;
        }

        @Get("/hello/{name}")
        String hello(String name) {
            return "hello " + name;
        }

        @Get("/greet/{name}")
        @ExecuteOn(TaskExecutors.BLOCKING)
        String greet(String name) {
            return helloClient.hello(name);
        }

        @Get("/excluded")
        String excluded() {
            return "excluded";
        }

        @Get("/fail")
        String fail() {
            // Drives the 500 and exception-tag path.
            throw new IllegalStateException("boom");
        }
    }
}
