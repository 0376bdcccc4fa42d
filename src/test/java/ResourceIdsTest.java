/*
 * Checks resource ID classes by reflection, loading each PACKAGE.R$TYPE nested class. The first
 * test requires each ID to carry package byte 0x7f. All IDs of one type must share a single type
 * byte and must not repeat, and no two types in a package may share a type byte. The second test
 * checks that a styleable array holds the matching attr IDs.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class ResourceIdsTest {

    private static final String[] PACKAGES = {
        "musixmatch.com.android.music",
        "com.landalor.lyrics.sdk",
        "com.landalor.lyrics.example",
        "com.example.android.google.apis",
    };

    private static final String[] TYPES = {
        "array", "attr", "color", "dimen", "drawable", "id", "layout", "plurals", "raw", "string", "xml",
    };

    private static Class<?> type(String pkg, String type) throws ClassNotFoundException {
        return Class.forName(pkg + ".R$" + type);
    }

    @Test
    public void eachResourceHasItsOwnIdByName() throws Exception {
        for (String pkg : PACKAGES) {
            // Maps each type byte to the type that claimed it. It is rebuilt for each package, so
            // bytes only need to differ within one package.
            Map<Integer, String> typeOfByte = new HashMap<>();
            for (String type : TYPES) {
                Set<Integer> ids = new HashSet<>();
                Integer typeByte = null;
                for (Field field : type(pkg, type).getFields()) {
                    int id = field.getInt(null);
                    String where = pkg + ":" + type + "/" + field.getName();
                    // The unsigned shift keeps only the top byte, so 0x7f040001 >>> 24 gives 0x7f.
                    assertEquals(where + " package byte", 0x7f, id >>> 24);
                    // For example, 0x7f040001 gives type byte 0x04.
                    int idTypeByte = (id >> 16) & 0xff;
                    // The first field sets the type byte that every other field of this type must
                    // match.
                    if (typeByte == null) {
                        typeByte = idTypeByte;
                    }
                    assertEquals(where + " type byte", (int) typeByte, idTypeByte);
                    assertTrue(where + " repeats an ID", ids.add(id));
                }
                assertTrue(pkg + ":" + type + " is empty", typeByte != null);
                // put returns the previous mapping, so a non-null result means an earlier type
                // already used this byte.
                assertNull(pkg + ":" + type + " shares its type byte", typeOfByte.put(typeByte, type));
            }
        }
    }

    @Test
    public void adViewStyleableHoldsItsAttributes() throws Exception {
        for (String pkg : PACKAGES) {
            Class<?> styleable = type(pkg, "styleable");
            Class<?> attr = type(pkg, "attr");
            int[] adView = (int[]) styleable.getField("com_google_ads_AdView").get(null);
            for (String name : new String[] {"adSize", "adUnitId"}) {
                // Each index constant gives an attribute's position in the array, and the entry
                // there must equal that attribute's attr ID.
                int index = styleable.getField("com_google_ads_AdView_" + name).getInt(null);
                assertEquals(pkg + " AdView " + name, attr.getField(name).getInt(null), adView[index]);
            }
        }
    }
}
