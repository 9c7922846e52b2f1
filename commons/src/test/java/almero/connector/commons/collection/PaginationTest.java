package almero.connector.commons.collection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class PaginationTest {
    private static final List<String> ITEMS = List.of("a", "b", "c", "d", "e");

    /** Pages of two items from an offset, the offsets asked for recorded. */
    private static List<String> page(long offset, List<Long> asked) {
        // Records every offset requested, including the last one, which returns an empty page.
        asked.add(offset);
        // Offsets at or past the end give an empty page. For example, offset 4 gives ["e"] and
        // offset 5 gives [].
        return offset >= ITEMS.size() ? List.of() : ITEMS.subList((int) offset, (int) Math.min(offset + 2, ITEMS.size()));
    }

    private static <E> List<E> collect(Iterable<E> iterable) {
        List<E> result = new ArrayList<>();
        iterable.forEach(result::add);
        return result;
    }

    @Test
    void offsetPaginatedIterableGoesThroughEveryPageUntilAnEmptyOne() {
        List<Long> asked = new ArrayList<>();
        OffsetPaginatedIterable<String> iterable = OffsetPaginatedIterable.of(offset -> page(offset, asked));
        assertEquals(ITEMS, collect(iterable));
        // Each next offset is the previous offset plus the size of the page returned: 0, 2, 4,
        // then 5 after the one-item page. The empty page at 5 ends iteration.
        assertEquals(List.of(0L, 2L, 4L, 5L), asked);
        assertEquals(ITEMS, iterable.stream().collect(Collectors.toList()));

        // A null page counts as the end: there are no elements, and next() throws
        // NoSuchElementException.
        Iterator<String> none = OffsetPaginatedIterable.<String>of(offset -> null).iterator();
        assertFalse(none.hasNext());
        assertThrows(NoSuchElementException.class, none::next);
    }

    @Test
    void paginatedIterableFollowsTheTokens() {
        List<String> tokens = new ArrayList<>();
        PaginatedIterable<String, String> iterable = PaginatedIterable.of((String token) -> {
            tokens.add(token);
            // The first call receives a null token. A plain value or Token.next continues the
            // iteration, while Page.last stops it without another call.
            if (token == null) return Page.of(List.of("a", "b"), "t1");
            return token.equals("t1") ? Page.of(List.of("c"), Token.next("t2")) : Page.last(List.of("d"));
        });
        assertEquals(List.of("a", "b", "c", "d"), collect(iterable));
        // No call is made after the last page, so "t2" is the last token requested.
        assertEquals(Arrays.asList(null, "t1", "t2"), tokens);
        assertEquals(List.of("a", "b", "c", "d"), iterable.stream().collect(Collectors.toList()));

        // When a start token is given, the first call receives it instead of null. An empty page
        // ends the iteration.
        assertEquals(List.of("b", "c"), PaginatedIterable.of("start", token ->
                token.equals("start") ? Page.of(List.of("b", "c"), "next") : Page.<String, String>empty()).stream().collect(Collectors.toList()));
        assertEquals(List.of(), collect(PaginatedIterable.empty()));
        assertEquals(0, PaginatedIterable.empty().stream().count());
    }

    @Test
    void paginatedIterableByOffsets() {
        List<Long> asked = new ArrayList<>();
        // byOffset starts from the offset given: calls are made at 1, 3, then 5, which returns an
        // empty page.
        assertEquals(ITEMS.subList(1, 5), collect(PaginatedIterable.byOffset(1, offset -> page(offset, asked))));
        assertEquals(List.of(1L, 3L, 5L), asked);
        asked.clear();
        assertEquals(ITEMS, PaginatedIterable.byLongOffset(offset -> page(offset, asked)).stream().collect(Collectors.toList()));
        assertEquals(List.of(0L, 2L, 4L, 5L), asked);
    }

    @Test
    void tokenRules() {
        // A last token can't carry a value, and asking a last token for its value throws.
        assertThrows(IllegalArgumentException.class, () -> Token.of(true, "value"));
        assertTrue(Token.of(true, null).isLast());
        assertThrows(NoSuchElementException.class, () -> Token.last().getValue());
        assertNull(Token.next(null).getValue());
        assertFalse(Token.next(null).isLast());
    }

    @SuppressWarnings("deprecation")
    @Test
    void paginatedIteratorFiltersTransformsAndFinalizes() {
        List<Long> asked = new ArrayList<>();
        List<Integer> finalOffsets = new ArrayList<>();
        // The filter runs before the transform: "b" is dropped and the remaining items are
        // upper-cased.
        PaginatedIterator<String, String> iterator = PaginatedIterator.of(offset -> page(offset, asked),
                item -> !item.equals("b"), String::toUpperCase, finalOffsets::add);
        List<String> result = new ArrayList<>();
        iterator.forEachRemaining(result::add);
        assertEquals(List.of("A", "C", "D", "E"), result);
        assertEquals(List.of(0L, 2L, 4L, 5L), asked);
        // The finalizer runs once, with the end offset 5.
        assertEquals(List.of(5), finalOffsets);
        assertThrows(NoSuchElementException.class, iterator::next);
    }
}
