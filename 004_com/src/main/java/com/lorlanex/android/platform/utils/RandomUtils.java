/*
 * Draws distinct random ints from [0, randomRange) by a partial Fisher–Yates shuffle over an array
 * of indices.
 */
package com.lorlanex.android.platform.utils;

import java.util.Random;

public class RandomUtils {


    /**
     * 不重复随机函数
     *
     * @param randomRange 随机数范围
     * @param randomSize  需要产生几个数
     * @return
     */
    public static int[] getUnRepeatRandomArray(int randomRange, int randomSize) {
        int[] randomResult = new int[randomSize];// 随即数结果
        int[] randoms = new int[randomRange]; // 被随机数组
        Random random = new Random();
        //每个位置一个[0,randomRange)的递增数
        for (int i = 0; i < randomRange; i++) {
            randoms[i] = i;
        }
        //每次随机出一个位置，交换该位置与第i位的值
        for (int i = 0; i < randomSize; ++i) {
            // Example: range 5, size 2. At i=0, t is drawn from 0..4, say 3, so slot 0 becomes 3.
            // At i=1, t is drawn from 1..4, so 3 cannot repeat. If randomSize exceeds randomRange,
            // the bound reaches 0 and nextInt throws.
            int t = randInt(random, i, randomRange - 1);
            int y = randoms[t];
            randoms[t] = randoms[i];
            randoms[i] = y;
            randomResult[i] = randoms[i];
        }
        return randomResult;
    }

    /**
     * 均匀分布随机数
     *
     * @param rand
     * @param min
     * @param max
     * @return
     */
    public static int randInt(Random rand, int min, int max) {
        // Both ends are inclusive: min 2 and max 5 give nextInt(4)+2, so 2..5.
        return rand.nextInt((max - min) + 1) + min;
    }
}
