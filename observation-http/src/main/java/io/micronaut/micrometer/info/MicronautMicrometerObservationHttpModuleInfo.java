/*
 * Describes the observation-http module by passing a fixed identifier, name, description, version
 * and Maven coordinates to the base module-info class.
 */
package io.micronaut.micrometer.info;

import io.micronaut.module.info.AbstractMicronautModuleInfo;
import io.micronaut.module.info.MavenCoordinates;

import java.util.Set;

/** Module introspection. */

public class MicronautMicrometerObservationHttpModuleInfo extends AbstractMicronautModuleInfo {
    public MicronautMicrometerObservationHttpModuleInfo() {
        // The version literal appears twice, once alone and once in the Maven coordinates, so both
        // must be changed together.
        super("io.micronaut.micrometer:micronaut-micrometer-observation-http", "micronaut-micrometer-observation-http", "Provides integration between Micronaut and Micrometer", "6.0.1-M1", new MavenCoordinates("io.micronaut.micrometer", "micronaut-micrometer-observation-http", "6.0.1-M1"), "io.micronaut.micrometer:micronaut-micrometer-core", Set.of());
    }
}
