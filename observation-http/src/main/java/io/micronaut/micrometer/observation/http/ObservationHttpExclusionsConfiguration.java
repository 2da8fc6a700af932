package io.micronaut.micrometer.observation.http;

import io.micronaut.context.annotation.ConfigurationProperties;
import io.micronaut.core.annotation.Nullable;

import java.util.List;
import java.util.regex.Pattern;

/**
 * Request paths that the HTTP observation filters do not observe.
 */
@ConfigurationProperties("micrometer.observation.http")
public class ObservationHttpExclusionsConfiguration {

    private List<Pattern> exclusions = List.of();

    /**
     * @param exclusions regular expressions of request paths that are not observed
     */
    public void setExclusions(@Nullable List<String> exclusions) {
        this.exclusions = exclusions == null ? List.of() : exclusions.stream().map(Pattern::compile).toList();
    }

    /**
     * @param path a request path
     * @return whether an exclusion matches the whole path
     */
    public boolean isExcluded(String path) {
        return exclusions.stream().anyMatch(exclusion -> exclusion.matcher(path).matches());
    }
}
