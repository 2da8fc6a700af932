package io.micronaut.micrometer.observation.http.client.instrumentation;

import io.micrometer.common.docs.KeyName;
import io.micrometer.observation.Observation;
import io.micrometer.observation.ObservationConvention;
import io.micrometer.observation.docs.ObservationDocumentation;
import io.micronaut.core.annotation.Internal;

/**
 * Client HTTP observation documentation items.
 *
 */
@Internal
public enum ClientHttpObservationDocumentation implements ObservationDocumentation {

    /**
     * Client HTTP request/response exchange.
     */
    HTTP_CLIENT_EXCHANGES {

        @Override
        public Class<? extends ObservationConvention<? extends Observation.Context>> getDefaultConvention() {
            // This class is the convention to fall back on when the caller supplies none.
            return DefaultClientRequestObservationConvention.class;
        }

        @Override
        public KeyName[] getLowCardinalityKeyNames() {
            // Returns every LowCardinalityKeyNames constant, so a constant added there joins this
            // documented set without changing this method.
            return LowCardinalityKeyNames.values();
        }

        @Override
        public KeyName[] getHighCardinalityKeyNames() {
            // Only the full URL is high cardinality. It differs per request, so it stays out of
            // the low-cardinality set that Micrometer turns into metric tags.
            return new KeyName[]{HighCardinalityKeyNames.HTTP_URL};
        }

    };

    /**
     * Low cardinality key names for client request http observations.
     */
    public enum LowCardinalityKeyNames implements KeyName {

        /**
         * HTTP request method.
         */
        METHOD {
            @Override
            public String asString() {
                return "method";
            }
        },

        /**
         * HTTP request URI.
         */
        URI {
            @Override
            public String asString() {
                return "uri";
            }
        },

        /**
         * HTTP response status.
         */
        STATUS {
            @Override
            public String asString() {
                return "status";
            }
        },

        /**
         * Name of client.
         */
        CLIENT_NAME {
            @Override
            public String asString() {
                // The asString values are the emitted key names, so changing one renames the tag
                // that consumers see.
                return "client.name";
            }
        },

        /**
         * Thrown exception.
         */
        EXCEPTION {
            @Override
            public String asString() {
                return "exception";
            }
        },

    }

    /**
     * High cardinality key names for client request http observations.
     */
    public enum HighCardinalityKeyNames implements KeyName {

        /**
         * A variable corresponding to the uri.
         */
        HTTP_URL {
            @Override
            public String asString() {
                return "http.url";
            }
        }

    }

}
