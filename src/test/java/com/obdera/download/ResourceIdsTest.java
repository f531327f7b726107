/*
 * Checks by reflection that each public field of the fixed id tables equals the like-named field
 * of the generated R class, so a stale hard-coded id fails.
 */
package com.obdera.download;

import static org.junit.Assert.*;

import java.lang.reflect.Field;

import com.obdera.R;

import org.junit.Test;

public class ResourceIdsTest {

	@Test
	public void fixedIdsEqualTheBuildsIds() throws Exception {
		check(ResourceIds.DrawableIds.class, R.drawable.class);
		check(ResourceIds.LayoutIds.class, R.layout.class);
		check(ResourceIds.WidgetIds.class, R.id.class);
		check(com.obdera.ResourceIds.ColorIds.class, R.color.class);
		check(com.obdera.ResourceIds.ViewIds.class, R.id.class);
		check(com.obdera.ResourceIds.StyleIds.class, R.style.class);
	}

	/**
	 * A table field with no match in built throws NoSuchFieldException, failing the test too.
	 */
	private static void check(Class<?> table, Class<?> built) throws Exception {
		for (Field field : table.getFields()) {
			assertEquals(table.getSimpleName() + "." + field.getName(),
					field.getInt(null), built.getField(field.getName()).getInt(null));
		}
	}
}
