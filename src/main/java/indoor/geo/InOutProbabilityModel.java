/*
 * Scores a feature vector with a two-stage logistic model, using Double.MAX_VALUE as the failure
 * marker throughout. computeProbabilities runs 22 logistic sub-models, each on its own subset of
 * the input features, through logisticProbability. If more than 12 sub-models fail, it returns
 * their raw outputs. Otherwise fillMissing replaces the failures with the median output and
 * appends two summary features, and index 24 is set to the constant 1. The resulting 25 entries
 * match the length modelProbability requires for its final logistic with fixed weights.
 */
package indoor.geo;

import java.util.Arrays;

public class InOutProbabilityModel {

    static public double logisticProbability(double[] features, double[] coefficients){
        // Null or mismatched inputs yield the Double.MAX_VALUE sentinel instead of a probability.
        // Callers detect it by exact comparison.
        if (features == null || coefficients == null || features.length != coefficients.length){
            return Double.MAX_VALUE;
        }

        double predictedLogit = 0.0;
        for (int i = 0; i < features.length; i++) {
            // Only features are checked for the sentinel. One sentinel feature fails the whole
            // call instead of entering the sum.
            if (features[i] == Double.MAX_VALUE){
                return Double.MAX_VALUE;
            }
            predictedLogit += features[i] * coefficients[i];
        }

        // Standard sigmoid of the weighted sum: a logit of 0 gives 0.5, and a logit of 2 gives
        // about 0.88.
        return 1 / (1 + Math.exp(-predictedLogit));
    }

    static public double modelProbability(double[] features){
        // Weights pair one-to-one with the 25 features. Entries 0, 5, 11, 15 and 21 are zero, so
        // those inputs cannot change the logit. The last weight meets the constant 1 that
        // computeProbabilities stores at index 24.
        double[] params = {
            0.0, 4.46942237834, -0.141143308379, -1.78516690656, 14.9930081194, 0.0, -7.56929552023,
            -12.2476922607, 5.93971377386, 5.54771776159, -3.58116214389, 0.0, -4.06138175694,
            -2.27290230629, 4.35468154697, 0.0, 1.23933079298, -2.17777150703, 10.8984612875,
            2.87148778962, -5.13893102538, 0.0, -0.393609040066, -1.27710926597, -4.67090801023,
        };
        // Any length other than 25 is logged and reported with the sentinel.
        if (25 != features.length){
            IndoorLogger.d("InOutMathUtils", "get prob err");
            return Double.MAX_VALUE;
        }
        return logisticProbability(features, params);
    }

    /**
     * Takes the median while ignoring sentinel entries. Sorting moves every Double.MAX_VALUE to
     * the end, and the loop walks back to the last real value at index i, so n = i + 1 real values
     * remain.
     */
    static public double median(double[] data) {
        // Sorting a copy leaves the caller's array in its original order.
        double[] tmp = data.clone();
        Arrays.sort(tmp);
        for (int i = tmp.length-1; i >= 0; i --){
            if (tmp[i] == Double.MAX_VALUE){
                continue;
            }
            // For even n the two middle values are averaged. With n = 4 (i = 3) that is tmp[1] and
            // tmp[2]; with n = 5 (i = 4) it returns tmp[2]. An empty or all-sentinel input falls
            // through to return the sentinel.
            if ((i+1) % 2 == 0) {
                return (tmp[i - (i+1) / 2] + tmp[i - (i+1) / 2 + 1]) / 2.0;
            }
            return tmp[i - (i+1) / 2];
        }
        return Double.MAX_VALUE;
    }
    /**
     * Replaces failed sub-model outputs with the median of the 22 outputs and writes two summary
     * features after them.
     */
    static private void fillMissing(double[] vec){
        // The median covers only the 22 sub-model outputs, because slots 22 to 24 have not been
        // filled yet.
        double med = median(Arrays.copyOf(vec, 22));
        int valid = 0;
        int missing = 0;
        // The loop visits all slots, but slots 22 to 24 still hold zeros from array creation. They
        // therefore count neither as missing nor as valid before being overwritten below.
        for (int i = 0; i < vec.length; i ++){
            if (vec[i] == Double.MAX_VALUE){
                missing ++;
                vec[i] = med;
                continue;
            }
            // Replaced values skip this check through the continue, so a median never counts as a
            // vote above 0.5.
            if (vec[i] > 0.5){
                valid++;
            }
        }
        // Slot 22 is the share of sub-models that succeeded, and slot 23 the share of those that
        // scored above 0.5. With 2 failures and 15 votes these are 20/22 ≈ 0.909 and 15/20 = 0.75.
        // computeProbabilities calls this only with at most 12 failures, so the divisor is at
        // least 10.
        vec[22] = (22 - missing) / 22.0;
        vec[23] = valid / (double) (22 - missing);
    }

    /**
     * Reads features at indices 0 to 15, so the input must have at least 16 entries.
     */
    static public double[] computeProbabilities(double[] features){
        double[] prob = new double[25];
        // Row i holds the weights of sub-model i, and every row has exactly as many weights as row
        // i of data has entries. Each row's last weight meets the constant 1 and acts as the
        // intercept. Because the lengths match, a sub-model can fail only through a sentinel
        // feature.
        double[][] params = {
                {-9.17207697252, 0.636685487737, 4.67151737515, -3.4163739772},
                {-8.28499433305, 0.437547053737, 4.9551474744, 5.48380211155, 0.571805551082},
                {-10.8820075579, 0.190566752167, 3.57610301472, 0.486164782966, -3.08111621919},
                {-8.97748658899, -0.000815278986647, 4.08452776612, 5.17970822687, 0.455014193476,
                        0.575793426578},
                {23.770676448, 0.0924863409986, -3.70386534974},
                {-7.75345227083, 0.243770833981, -4.67884819274, 4.76246898644, -2.54669734382},
                {-0.721056501388, 0.241969597297, -4.85802774201, 3.83006178781, -2.66192727849},
                {15.3531328816, 0.0851027342191, 0.0402955261533, -3.77802353101},
                {-9.90021646075, 0.252272473134, -5.17071821746, 3.08010097006, 0.0585785535793,
                        -2.68022605019},
                {-3.71496466963, 0.26738418509, -5.72971733889, 2.20143585378, 0.0682075762409,
                        -2.8381830223},
                {-3.21772340775, 0.372448630111, 2.65218761799, 23.346710229, 0.0908584124778,
                        -5.59769263222},
                {-2.71881005596, 0.389543207023, 3.55810084943, -7.96943387098, 0.243611867487,
                        -4.75602550917, 4.7328527671, -5.04915710444},
                {-3.90455706863, 0.817927320561, 3.7048990082, -0.640182034354, 0.243834431495,
                        -5.00565964901, 3.77722752894, -5.46010255198},
                {-1.78736679283, 0.209787623389, 3.53116494676, 4.45486536783, 22.902738828,
                        0.0872156787669, -2.62956000373},
                {-1.52568916133, 0.290092566535, 4.0465869741, 4.58243854677, -7.80884355523,
                    0.241907157765, -4.59058653311, 4.49616133773, -1.87257856088},
                {-2.54823099734, 0.669338944964, 4.13419497773, 4.82901729177, -1.06355405688,
                    0.242078341171, -4.79820732728, 3.64352061656, -2.03782259501},
                {-1.10442958221, 0.168678200298, 2.29342355969, 0.288005238084, 21.6386891902,
                    0.115435944973, -6.05634486898},
                {-1.74551239604, 0.213979296648, 2.79675092629, 0.375819566997, -3.23728003874,
                    0.262923127862, -5.13163670848, 3.77723745582, -5.07971503352},
                {-3.13051621645, 0.347400229548, 2.90639590066, 0.366058709238, 3.6190915444,
                    0.286515431041, -6.24260016919, 2.89981207919, -5.08517193926},
                {-0.54676125194, 0.0347067362180, 3.13616043588, 4.13704296797, 0.188230322999,
                    21.6836134357, 0.107222328785, -3.15080050586},
                {-0.600886182336, 0.135923557898, 3.38549789117, 4.35518791278, 0.309602439102,
                    -3.13636610913, 0.257379256577, -4.93642878761, 3.6449031973, -2.06386407472},
                {-1.80321394332, 0.287061895687, 3.38501166698, 3.95911174303, 0.300180386329,
                    3.18158269101, 0.278286014972, -5.94236577552, 2.86037067771, -2.30418869134},
        };
        // Rows 0–3 use features 10–12 with 13, 14 or both. Rows 4–9 use one group out of {0,1},
        // {2–5} or {6–9}, and rows 7–9 add feature 15. Rows 10–21 combine 10–12 (alone, or with
        // 13, 14 or both) with one of those groups.
        double[][] data = {
                {features[10], features[11], features[12], 1},
                {features[10], features[11], features[12], features[13], 1},
                {features[10], features[11], features[12], features[14], 1},
                {features[10], features[11], features[12], features[13], features[14], 1},
                {features[0], features[1], 1},
                {features[2], features[3], features[4], features[5], 1},
                {features[6], features[7], features[8], features[9], 1},
                {features[0], features[1], features[15], 1},
                {features[2], features[3], features[4], features[5], features[15], 1},
                {features[6], features[7], features[8], features[9], features[15], 1},
                {features[10], features[11], features[12], features[0], features[1], 1},
                {features[10], features[11], features[12], features[2], features[3], features[4],
                        features[5], 1},
                {features[10], features[11], features[12], features[6], features[7], features[8],
                        features[9], 1},
                {features[10], features[11], features[12], features[13], features[0], features[1],
                        1},
                {features[10], features[11], features[12], features[13], features[2], features[3],
                        features[4], features[5], 1},
                {features[10], features[11], features[12], features[13], features[6], features[7],
                        features[8], features[9], 1},
                {features[10], features[11], features[12], features[14], features[0], features[1],
                        1},
                {features[10], features[11], features[12], features[14], features[2], features[3],
                        features[4], features[5], 1},
                {features[10], features[11], features[12], features[14], features[6], features[7],
                        features[8], features[9], 1},
                {features[10], features[11], features[12], features[13], features[14],
                        features[0], features[1], 1},
                {features[10], features[11], features[12], features[13], features[14],
                        features[2], features[3], features[4], features[5], 1},
                {features[10], features[11], features[12], features[13], features[14],
                        features[6], features[7], features[8], features[9], 1},

        };

        int failed = 0;
        // Only slots 0 to 21 are computed here. Slots 22 to 24 are left for fillMissing and the
        // constant below.
        for (int i = 0; i < 22; i ++){
            prob[i] = logisticProbability(data[i], params[i]);
            if (prob[i] == Double.MAX_VALUE) {
                failed ++;
            }
        }

        // Checking first skips building the log string when logging is off.
        if (IndoorLogger.isEnabled()) {
            IndoorLogger.d("InOutMathUtils", "allProbs:" + Arrays.toString(prob));
        }
        // In this case sentinels stay in place and slots 22 to 24 remain 0, so slot 24 is 0
        // instead of 1.
        if (failed > 12) {
            return prob;
        }
        fillMissing(prob);

        // This is the constant input paired with modelProbability's last weight.
        prob[24] = 1;
        return prob;
    }
}
