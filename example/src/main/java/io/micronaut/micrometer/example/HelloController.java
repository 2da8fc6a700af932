/*
 * Serves three plain-text endpoints. /hello greets locally through Greeter. /greet loops back to
 * /hello through HelloClient, so one inbound request causes an outbound client request and a
 * second inbound request. /meters dumps the registry's meters.
 */
package io.micronaut.micrometer.example;

import io.micrometer.core.instrument.MeterRegistry;
import io.micronaut.http.MediaType;
import io.micronaut.http.annotation.Controller;
import io.micronaut.http.annotation.Get;
import io.micronaut.http.annotation.Produces;
import io.micronaut.scheduling.TaskExecutors;
import io.micronaut.scheduling.annotation.ExecuteOn;

import java.util.stream.Collectors;

/**
 * Greets directly, greets through the HTTP client, and lists the meters.
 */
@Controller
@Produces(MediaType.TEXT_PLAIN)
public class HelloController {

    private final Greeter greeter;
    private final HelloClient helloClient;
    private final MeterRegistry meterRegistry;

    public HelloController(Greeter greeter, HelloClient helloClient, MeterRegistry meterRegistry) {
        this.greeter = greeter;
        this.helloClient = helloClient;
        this.meterRegistry = meterRegistry;
    }

    @Get("/hello/{name}")
    public String hello(String name) {
        return greeter.greet(name);
    }

    /**
     * Runs on the blocking executor because the client call blocks the thread until the
     * looped-back response arrives.
     */
    @Get("/greet/{name}")
    @ExecuteOn(TaskExecutors.BLOCKING)
    public String greet(String name) {
        return helloClient.hello(name);
    }

    @Get("/meters")
    public String meters() {
        // One line per meter, with its name, tags and current measurements; joining with a newline
        // suffix ends every line with a newline, and an empty registry yields a single newline.
        return meterRegistry.getMeters().stream()
            .map(meter -> meter.getId().getName() + " " + meter.getId().getTags() + " " + meter.measure())
            .collect(Collectors.joining("\n", "", "\n"));
    }
}
