package almero.connector.commons.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Two values held together.
 */
public record Pair<A, B>(A first, B second) {

    public static <A, B> Pair<A, B> of(A first, B second) {
        return new Pair<>(first, second);
    }

    /**
     * The builder starts with one pair, so a built list is never empty.
     */
    public static <A, B> ListBuilder<A, B> listBuilder(A first, B second) {
        return new ListBuilder<>(of(first, second));
    }

    public static final class ListBuilder<A, B> {
        private final List<Pair<A, B>> pairs;

        private ListBuilder(Pair<A, B> pair) {
            // The pair is copied into an ArrayList because List.of is immutable and add() must
            // append.
            this.pairs = new ArrayList<>(List.of(pair));
        }

        public ListBuilder<A, B> add(A first, B second) {
            pairs.add(of(first, second));
            return this;
        }

        public List<Pair<A, B>> build() {
            // Returns an immutable copy, so later add() calls don't change lists that were already
            // built.
            return List.copyOf(pairs);
        }
    }
}
