// Stand-in for Minecraft's RandomSource (not the real interface): a seeded source of random numbers.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    static RandomSource create(long seed) {
        Random random = new Random(seed);
        return new RandomSource() {
            public float nextFloat() {
                return random.nextFloat();
            }

            public double nextDouble() {
                return random.nextDouble();
            }

            public int nextInt(int bound) {
                return random.nextInt(bound);
            }
        };
    }

    /**
     * Seeded by the clock alone; Minecraft also mixes in a per-call value.
     */
    static RandomSource create() {
        return create(System.nanoTime());
    }

    float nextFloat();

    double nextDouble();

    int nextInt(int bound);
}
