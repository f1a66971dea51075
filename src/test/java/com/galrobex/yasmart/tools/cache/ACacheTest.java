/*
 * Checks ACache's keyed store on the Robolectric application. A value put under a key reads back
 * equal, and a later put replaces it. An entry past its lifetime reads null and is gone, and
 * remove reports whether anything was deleted.
 */
package com.galrobex.yasmart.tools.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ACacheTest {
    private ACache cache;

    @Before
    public void setUp() {
        // Each test takes the cache from ACache.get with the application.
        cache = ACache.get(RuntimeEnvironment.getApplication());
    }

    @Test
    public void putThenGetReturnsEqualObjectFromAnyInstance() {
        ArrayList<String> codes = new ArrayList<>(Arrays.asList("zh", "en"));
        // The last argument is the lifetime in seconds, as the one-second entry below shows.
        cache.put("language_codes", codes, 60);

        assertEquals(codes, cache.getAsObject("language_codes"));
        // A second ACache.get call reads the same entry, so the value is not held only by the
        // instance that wrote it.
        assertEquals(codes, ACache.get(RuntimeEnvironment.getApplication()).getAsObject("language_codes"));
        // A key never written reads null rather than throwing.
        assertNull(cache.getAsObject("never_written"));
    }

    @Test
    public void putReplacesEarlierValue() {
        cache.put("s_language_key", "zh", 60);
        cache.put("s_language_key", "en", 60);

        assertEquals("en", cache.getAsObject("s_language_key"));
    }

    @Test
    public void expiredEntryReadsNullAndIsDeleted() throws InterruptedException {
        cache.put("short_lived", "value", 1);
        assertEquals("value", cache.getAsObject("short_lived"));

        // Just over the one-second lifetime.
        Thread.sleep(1100);

        assertNull(cache.getAsObject("short_lived"));
        // The expired read deleted the file, so nothing is left to remove.
        assertFalse(cache.remove("short_lived"));
    }

    @Test
    public void removeDeletesEntry() {
        cache.put("login_infor_key", "session", 60);

        assertTrue(cache.remove("login_infor_key"));
        assertNull(cache.getAsObject("login_infor_key"));
        // A second remove finds nothing and returns false.
        assertFalse(cache.remove("login_infor_key"));
    }
}
