/*
 * Declarative plain-text HTTP client aimed at this application's own base path, so a greeting can
 * be fetched over HTTP.
 */
package io.micronaut.micrometer.example;

import io.micronaut.http.annotation.Get;
import io.micronaut.http.client.annotation.Client;

/**
 * Calls this application's own {@code /hello/{name}}.
 */
@Client("/")
public interface HelloClient {

    @Get(value = "/hello/{name}", consumes = "text/plain")
    String hello(String name);
}
