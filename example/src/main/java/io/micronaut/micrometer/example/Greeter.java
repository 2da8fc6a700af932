/*
 * Builds the greeting text, with each call marked for observation as greeter.greet with a
 * greeting=hello low-cardinality tag.
 */
package io.micronaut.micrometer.example;

import io.micrometer.observation.annotation.Observed;
import jakarta.inject.Singleton;

/**
 * Makes the greeting, observed.
 */
@Singleton
public class Greeter {

    @Observed(name = "greeter.greet", contextualName = "greet", lowCardinalityKeyValues = {"greeting", "hello"})
    public String greet(String name) {
        return "hello " + name;
    }
}
