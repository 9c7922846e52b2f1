/*
 * Turns a ZeePath into a result in three steps: a parser maps it to a ref, a filter decides
 * whether to handle that ref, and a processor function maps accepted refs to R. Paths the filter
 * rejects, and paths whose parsing throws InvalidZeePathException, yield the default result
 * instead. The processor is set up through staged builders, Builder then Builder2 then Builder3,
 * so the order is fixed: action name, parser, optional filter, processor, optional default, build.
 * Each log entry name is the action followed by a suffix.
 */
package almero.connector.commons.zeepath;

import java.util.Objects;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import almero.connector.commons.log.SimpleLogger;
import almero.connector.commons.log.TracingContext;
import almero.connector.source.ZeePath;

/**
 * When a source path is found, it must be converted to a ref of the targeted system.
 * Then a filter is applied.
 * <p>
 * If non-accepted instance (ie predicate test not passed), it will return a default object.
 * If the conversion failed (raises an InvalidZeePathException) the default object is
 * also returned.
 *
 * @param <T> type of the parsed ref.
 */
public class ZeePathProcessor<T, R> {

    private static final SimpleLogger log = SimpleLogger.of(ZeePathProcessor.class);

    @NotNull private final String action;
    @NotNull private final PathParserWithContext<T> parser;
    @NotNull private final Predicate<? super T> filter;
    @NotNull private final Function<? super T, R> processor;
    @NotNull private final Supplier<? extends R> defaultResult;

    /**
     * The builders replace a null filter or a null default with fallbacks, so these checks can
     * only fail on null values set in other ways.
     */
    private ZeePathProcessor(Builder3<T, R> builder) {
        action = Objects.requireNonNull(builder.action);
        parser = Objects.requireNonNull(builder.parser);
        filter = Objects.requireNonNull(builder.filter);
        processor = Objects.requireNonNull(builder.processor);
        defaultResult = Objects.requireNonNull(builder.defaultResult);
    }

    public static Builder builder(@NotNull String action) {
        return new Builder(action);
    }

    /**
     * Only InvalidZeePathException is turned into an invalid ref. Any other runtime exception from
     * the parser or the filter reaches the caller of process.
     */
    private ParsedRef<T> parse(TracingContext ctx, ZeePath path) {
        try {
            T itemRef = parser.parse(ctx, path);
            return filter.test(itemRef) ? ParsedRef.supported(path, itemRef) : ParsedRef.ignored(path);
        } catch (InvalidZeePathException e) {
            return ParsedRef.invalid(path, e);
        }
    }

    /**
     * The prestart entry is logged for every path. For a filtered-out path with action "scan", the
     * log shows scan_prestart and then scan_prestart_not_report, and the start entry is never
     * written. An invalid path logs scan_start at info and then the parse exception at error.
     */
    public R process(TracingContext ctx, ZeePath path) {
        log.entry(action + "_prestart").context(ctx).debug();
        ParsedRef<T> parsedRef = parse(ctx, path);
        if (parsedRef.isIgnored()) {
            log.entry(action + "_prestart_not_report").context(ctx).debug();
            // The supplier is called again on each call, so it may build a fresh value every time;
            // unless one was set, it returns null.
            return defaultResult.get();
        } else {
            log.entry(action + "_start").context(ctx).info();
            if (parsedRef.isInvalid()) {
                log.entry(action + "_invalid_path").context(ctx).error(parsedRef.getException());
                return defaultResult.get();
            }
            // Neither ignored nor invalid means supported here, so get() returns the parsed ref
            // and does not throw.
            return processor.apply(parsedRef.get());
        }
    }

    public static class Builder {

        private final String action;

        private Builder(@NotNull String action) {
            this.action = Objects.requireNonNull(action);
        }

        public <T> Builder2<T> parser(PathParserWithContext<T> parser) {
            return new Builder2<>(this, Objects.requireNonNull(parser));
        }

        /**
         * Wraps the context-free parser in a lambda that ignores the tracing context, so both
         * overloads lead to the same Builder2.
         */
        public <T> Builder2<T> parser(@NotNull PathParser<T> parser) {
            Objects.requireNonNull(parser);
            return parser((__, p) -> parser.parse(p));
        }
    }

    public static class Builder2<T> {
        @NotNull private final String action;
        @NotNull private final PathParserWithContext<T> parser;
        @NotNull private Predicate<? super T> filter = __ -> true;

        private Builder2(Builder builder, @NotNull PathParserWithContext<T> parser) {
            this.action = builder.action;
            this.parser = parser;
        }

        public Builder2<T> filter(Predicate<? super T> filter) {
            // A null filter resets the builder to accept every ref instead of failing.
            this.filter = filter != null ? filter : __ -> true;
            return this;
        }

        public <R> Builder3<T, R> processor(@NotNull Function<? super T, R> processor) {
            // Builder3 copies the filter when it is created, so calling filter on this Builder2
            // afterwards does not change that Builder3.
            return new Builder3<>(this, Objects.requireNonNull(processor));
        }
    }

    public static class Builder3<T, R> {
        @NotNull private final String action;
        @NotNull private final PathParserWithContext<T> parser;
        @Nullable private final Predicate<? super T> filter;
        @NotNull private final Function<? super T, R> processor;
        @NotNull private Supplier<? extends R> defaultResult = () -> null;

        private Builder3(Builder2<T> builder, @NotNull Function<? super T, R> processor) {
            this.action = builder.action;
            this.parser = builder.parser;
            this.filter = builder.filter;
            this.processor = processor;
        }

        public Builder3<T, R> defaultResult(Supplier<? extends R> defaultResult) {
            // A null argument restores the null-returning default, so process returns null for
            // ignored and invalid paths.
            this.defaultResult = defaultResult != null ? defaultResult : () -> null;
            return this;
        }

        public ZeePathProcessor<T, R> build() {
            // The constructor copies the current settings, so a later defaultResult call affects
            // only processors built after it.
            return new ZeePathProcessor<>(this);
        }
    }
}
