package almero.connector.commons.util;

import java.util.List;

/**
 * Two values held together.
 */
public record Pair<A, B>(A first, B second) {

    public static <A, B> Pair<A, B> of(A first, B second) {
        return new Pair<>(first, second);
    }

    public static <A, B> ListBuilder<A, B> listBuilder(A first, B second) {
        return new ListBuilder<>(of(first, second));
    }

    public static final class ListBuilder<A, B> {
        private final List<Pair<A, B>> pairs;

        private ListBuilder(Pair<A, B> pair) {
            this.pairs = List.of(pair);
        }

        public List<Pair<A, B>> build() {
            return pairs;
        }
    }
}
