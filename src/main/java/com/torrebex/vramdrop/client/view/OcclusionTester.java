/*
 * Tests whether the segment between two points is clear of blocking blocks, using the class_1922
 * traversal helper with visitBlock called for each block. visitBlock skips positions the caller
 * excludes and states that fail its two checks. It reports a block only when its shape is
 * non-empty and meets the segment there. The miss handler returns TRUE, so a traversal that stops
 * at no block means a clear line of sight.
 */
package com.torrebex.vramdrop.client.view;

import java.util.function.LongPredicate;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1922;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_265;
import net.minecraft.class_2680;

@Environment(EnvType.CLIENT)
public final class OcclusionTester {
    private OcclusionTester() {
    }

    public static boolean hasLineOfSight(class_1922 level, class_243 start, class_243 end, LongPredicate ignoredPositions) {
        RayContext context = new RayContext(level, start, end, ignoredPositions);
        return class_1922.method_17744(start, end, context, OcclusionTester::visitBlock, ignored -> Boolean.TRUE);
    }

    // Returns FALSE when the block blocks the ray, null to continue traversal.
    private static Boolean visitBlock(RayContext context, class_2338 position) {
        if (context.ignoredPositions.test(position.method_10063())) {
            return null;
        }

        class_2680 state = context.level.method_8320(position);
        // States failing either check are passed over, so only states that meet both conditions
        // can stop the ray.
        if (state.method_26215() || !state.method_26225()) {
            return null;
        }

        class_265 shape = state.method_26201(context.level, position);
        // Tests the segment against the block's shape at this position, so a partial block the ray
        // passes beside does not count as blocking.
        return shape.method_1110() || shape.method_1092(context.start, context.end, position) == null ? null : Boolean.FALSE;
    }

    @Environment(EnvType.CLIENT)
    private record RayContext(class_1922 level, class_243 start, class_243 end, LongPredicate ignoredPositions) {
    }
}
