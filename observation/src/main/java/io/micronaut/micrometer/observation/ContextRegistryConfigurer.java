package io.micronaut.micrometer.observation;

import io.micrometer.context.ContextRegistry;
import io.micrometer.context.ThreadLocalAccessor;
import io.micronaut.context.annotation.Context;
import io.micronaut.context.annotation.Prototype;
import io.micronaut.context.annotation.Requires;
import io.micronaut.core.annotation.Internal;
import io.micronaut.core.async.propagation.ReactorPropagation;
import io.micronaut.core.propagation.PropagatedContext;

import jakarta.annotation.PostConstruct;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Registers Micronaut's current {@link PropagatedContext} in Micrometer's {@link ContextRegistry},
 * so that context propagation carries it, and the observation in it, to other threads.
 */
@Context
@Prototype
@Requires(classes = ContextRegistry.class)
@Internal
public class ContextRegistryConfigurer {

    /**
     * Registers the accessor.
     */
    @PostConstruct
    void config() {
        ContextRegistry.getInstance().registerThreadLocalAccessor(new PropagatedContextAccessor());
    }

    /**
     * Reads the current propagated context and puts one in force, keeping the scopes to close on restore.
     */
    private static final class PropagatedContextAccessor implements ThreadLocalAccessor<PropagatedContext> {

        private static final ThreadLocal<Deque<PropagatedContext.Scope>> SCOPES = ThreadLocal.withInitial(ArrayDeque::new);

        @Override
        public Object key() {
            return ReactorPropagation.PROPAGATED_CONTEXT_REACTOR_CONTEXT_VIEW_KEY;
        }

        @Override
        public PropagatedContext getValue() {
            return PropagatedContext.find().orElse(null);
        }

        @Override
        public void setValue(PropagatedContext value) {
            SCOPES.get().push(value.propagate());
        }

        @Override
        public void setValue() {
            setValue(PropagatedContext.empty());
        }

        @Override
        public void restore(PropagatedContext previousValue) {
            restore();
        }

        @Override
        public void restore() {
            PropagatedContext.Scope scope = SCOPES.get().poll();
            if (scope != null) {
                scope.close();
            }
        }
    }
}
