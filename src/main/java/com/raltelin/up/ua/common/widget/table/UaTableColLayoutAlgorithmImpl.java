/*
 * Picks how many table columns to show and how wide each is for a given row width. Each candidate
 * data source becomes a Col, whose sampled cell widths and header width define a piecewise-linear
 * value function of width, built from ColWidthCategory entries. Computation first tries to place
 * the leading columns at their min-fit widths. If too few fit, it tries each column count from
 * minColumns to enoughColsToMinFit and scores the results. Both paths finish with a greedy loop
 * that keeps handing space to the column or columns with the highest value per unit of width, as
 * found by MaxVpuComputationAlgorithm. Each call to computeColLayout builds a fresh Computation,
 * so no working state is shared between calls.
 */
package com.raltelin.up.ua.common.widget.table;

import com.raltelin.up.uam.data.UaFormattedValue;
import com.raltelin.util.j2me.J2meArrayUtils;
import com.raltelin.util.j2me.collections.J2meCollectionUtils;
import com.raltelin.util.j2me.collections.J2meHashMap;
import com.raltelin.util.j2me.collections.WlArrayList;

/**
 * Holds no instance fields; all working state lives in the Computation created for each call.
 */
public final class UaTableColLayoutAlgorithmImpl implements UaTableColLayout.Algorithm {

    // /////////////////////////////////////////////////////////////////////////
    // FIELDS
    // /////////////////////////////////////////////////////////////////////////

    private static final float VALUE_PER_CELL__FULL_LABEL = 1f;

    /**
     * Slope of the widest category, which has no wider category to climb toward, so width beyond
     * full fit still adds a tiny positive value.
     */
    private static final float VPU__FULL_FIT_CATEGORY = 1e-6f;

    /**
     * Multiplier of the standard deviation used for the category that starts at the mean width:
     * truncated labels are assumed to average mean + 0.798 stddev.
     */
    private static final float NADFMOTL__WIDTH_IS_MEAN = 0.798f;

    /**
     * At the mean width, half of the labels are assumed to fit fully, as for a normal
     * distribution.
     */
    private static final float P_SHOW_FULL_LABEL__WIDTH_IS_MEAN = 0.5f;

    /**
     * A partially shown cell is worth CONST + LINEAR * fractionShown, which is -2.125 at fraction
     * 0 and -0.875 at fraction 1, so a truncated cell always counts negative.
     */
    private static final float VALUE_PER_CELL__PARTIAL_LABEL__CONST = -2.125f;

    private static final float VALUE_PER_CELL__PARTIAL_LABEL__LINEAR = 1.25f;

    /**
     * Truncated-label offset, in standard deviations, for the category that starts at mean +
     * stddev.
     */
    private static final float NADFMOTL__WIDTH_IS_MEAN_PLUS_STDDEV = 1.525f;

    /**
     * Standard normal cumulative probability one standard deviation above the mean.
     */
    private static final float CUMULATIVE_NORMAL__AT__MEAN_PLUS_STD_DEV = 0.84134f;

    /**
     * At mean + stddev width about 84% of labels are assumed to fit fully.
     */
    private static final float P_SHOW_FULL_LABEL__WIDTH_IS_MEAN_PLUS_STDDEV = CUMULATIVE_NORMAL__AT__MEAN_PLUS_STD_DEV;

    /**
     * Truncated-label offset, in standard deviations, for the category that starts at mean -
     * stddev.
     */
    private static final float NADFMOTL__WIDTH_IS_MEAN_MINUS_STDDEV = 0.288f;

    /**
     * Complement of the mean + stddev probability, 1 - 0.84134, so about 16% of labels fit at mean
     * - stddev.
     */
    private static final float P_SHOW_FULL_LABEL__WIDTH_IS_MEAN_MINUS_STDDEV = 0.15866f;

    /**
     * Extra per-row bonus when the header fits unwrapped; times EST__NUM_ROWS_PER_SCREEN this adds
     * 4 to the full-fit category.
     */
    private static final float VALUE_PER_CELL__NO_WRAP_HEADER = 0.2f;

    /**
     * Per-row bonus for fitting every sampled cell; times 20 rows this adds 10 to both the min-fit
     * and full-fit categories.
     */
    private static final float VALUE_PER_CELL__MIN_FIT = 0.5f;

    /**
     * Upper bound for minColumns, which is min(2, number of data sources).
     */
    private static final int MAX_MIN_COLUMNS = 2;

    /**
     * Upper bound for enoughColsToMinFit and so for the largest column count tried by the
     * iterative strategy.
     */
    private static final int MAX_ENOUGH_COLS_TO_MIN_FIT = 4;

    /**
     * Every per-cell value is multiplied by this assumed count of visible rows.
     */
    private static final float EST__NUM_ROWS_PER_SCREEN = 20.0f;

    /**
     * At most this many cells per column are measured, spread evenly over the rows.
     */
    private static final int MAX_CELL_VALUES_TO_SAMPLE_PER_COL = 100;

    /**
     * Column value is scaled by 0.25 + 0.75 * fractionNonEmpty, so an all-empty column keeps a
     * quarter of the weight and a full column keeps all of it.
     */
    private static final float WEIGHT_INDEP_OF_FRACTION_NON_EMPTY = 0.25f;

    // /////////////////////////////////////////////////////////////////////////
    // HELPER CLASSES
    // /////////////////////////////////////////////////////////////////////////

    private static final class ColWidthCategory {

        /**
         * Lowest width inside this category; Col.getCategoryIndex picks the widest category whose
         * minWidth is at or below the given width.
         */
        private final int minWidth;

        /**
         * Column value at exactly minWidth.
         */
        private final float minValue;

        /**
         * Value gained per unit of width above minWidth, so value = minValue + vpu * (width -
         * minWidth) inside the category.
         */
        private final float vpu;

        private ColWidthCategory(int minWidth,
                                 float minValue,
                                 float vpu) {
            this.minWidth = minWidth;
            this.minValue = minValue;
            this.vpu = vpu;
        }

        public int getMinWidth() {
            return minWidth;
        }

        public float getMinValue() {
            return minValue;
        }

        public float getVpu() {
            return vpu;
        }
    }

    /**
     * Measures one column once, at construction: header width unwrapped and wrapped at spaces,
     * widths of sampled cells, and statistics over the non-empty ones. From these it derives
     * minFitWidth, where every sampled cell fits but the header may wrap, and fullFitWidth, where
     * the header also fits on one line.
     */
    private static final class ColStatsComputation {

        /**
         * Header width when drawn on a single line.
         */
        private final int unwrappedHeaderWidth;

        /**
         * Width of the widest header word, the least width at which the header fits if it wraps at
         * spaces.
         */
        private final int wrappedHeaderWidth;

        private final int minFitWidth;

        private final int fullFitWidth;

        /**
         * Widths of the sampled cells in sample order; an empty cell is stored as 0 and so is left
         * out of every statistic.
         */
        private final int[] cellLabelWidths;

        /**
         * Share of sampled cells whose width is above 0; stays 0 when there are no samples.
         */
        private float fractionOfCellsWhichAreNonEmpty;

        /**
         * Median, maximum, mean and standard deviation below are taken over non-empty samples only
         * and are all 0 when there are none.
         */
        private int medianNonEmptyCellLabelWidth;

        private int maxCellLabelWidth;

        private float nonEmptyCellLabelWidthMean;

        private float nonEmptyCellLabelWidthStdDev;

        private ColStatsComputation(UaTableColLayoutConstraintSet constraintSet,
                                    UaTableColLayout.ColData colData) {

            // WIDTH OF HEADER
            String headerLabel = colData.getColDataSource().getLabel();
            unwrappedHeaderWidth = constraintSet.getColumnHeaderTextWidth(headerLabel);

            // WIDEST WRAPPED WIDTH OF HEADER
            String[] wordsOfHeaderLabel = splitIntoWords(headerLabel);
            // splitIntoWords always returns at least one element, so element 0 exists even for a
            // blank header, and the loop starts from the second word.
            int lengthOfLongestWordSoFar =
                    constraintSet.getColumnHeaderTextWidth(wordsOfHeaderLabel[0]);
            for( int i = 1; i < wordsOfHeaderLabel.length; i++ ) {
                int lengthOfWord =
                        constraintSet.getColumnHeaderTextWidth(wordsOfHeaderLabel[i]);
                if( lengthOfWord > lengthOfLongestWordSoFar ) {
                    lengthOfLongestWordSoFar = lengthOfWord;
                }
            }
            // Example: header words measuring 30 and 42 give 42 here, while the whole header might
            // measure 80 unwrapped.
            wrappedHeaderWidth = lengthOfLongestWordSoFar;

            // WIDTHS OF CELLS
            int numRows = colData.getNumRows();
            // Tables with 100 rows or fewer have every row measured.
            int cellValueSampleSize = Math.min(numRows, MAX_CELL_VALUES_TO_SAMPLE_PER_COL);

            // COMPUTE cellLabelWidths
            {
                // One UaFormattedValue is reused for all sampled cells to
                // reduce allocations.
                UaFormattedValue formattedValue = new UaFormattedValue();

                this.cellLabelWidths = new int[cellValueSampleSize];
                if( cellValueSampleSize > 0 ) {
                    int curIndex = 0;
                    // Integer step spreads samples over the rows: 250 rows give step 2 and rows 0,
                    // 2, ..., 198; 100 rows or fewer give step 1.
                    int step = numRows / cellValueSampleSize;
                    for( int i = 0; i < cellValueSampleSize; i++ ) {
                        // Refills the shared formattedValue for row curIndex, overwriting the
                        // previous sample.
                        colData.getCellFormattedValue(formattedValue, curIndex);

                        // Empty values get width 0 without being measured.
                        String value = formattedValue.getValue();
                        // Emphasized text is measured with its own flag, since it may draw at a
                        // different width.
                        cellLabelWidths[i] =
                                (value.length() > 0) ?
                                constraintSet.getCellTextWidth(value, formattedValue.getIsEmphasized()) :
                                0;

                        curIndex += step;
                    }
                }
            }

            // COMPUTE OTHER STATISTICS
            computeStats();

            // NOW COMPUTE minFitWidth AND fullFitWidth (depends on cellLabelWidth statistics)
            this.minFitWidth = Math.max(maxCellLabelWidth, wrappedHeaderWidth);
            // Both fit widths read maxCellLabelWidth, so they must follow computeStats(); e.g.
            // widest cell 40, widest header word 42, whole header 80 give minFit 42 and fullFit
            // 80.
            this.fullFitWidth = Math.max(maxCellLabelWidth, unwrappedHeaderWidth);
        }

        public float getFractionNonEmpty() {
            return fractionOfCellsWhichAreNonEmpty;
        }

        public int getMedianNonEmptyCellLabelWidth() {
            return medianNonEmptyCellLabelWidth;
        }

        public float getNonEmptyCellLabelWidthMean() {
            return nonEmptyCellLabelWidthMean;
        }

        public float getNonEmptyCellLabelWidthStdDev() {
            return nonEmptyCellLabelWidthStdDev;
        }

        public int getMinFitWidth() {
            return minFitWidth;
        }

        public int getFullFitWidth() {
            return fullFitWidth;
        }

        /**
         * Splits on the single space character and drops the empty pieces that runs of spaces
         * produce, so "Net  Sales" gives ["Net", "Sales"]; a blank label gives a one-element array
         * holding the trimmed label.
         */
        private String[] splitIntoWords(String label) {
            // We needed to trim() to avoid empty strings.
            label = label.trim();
            final int labelLength = label.length();
            if( labelLength > 0 ) {
                // Capacity is the label length, an upper bound on the word count.
                WlArrayList wordList = new WlArrayList(labelLength);
                int indexOfEndOfPrevWord = -1;
                int indexOfNextSpace;
                do {
                    final int spaceCharacterCode = ' ';
                    // Searches just past the previous space; on the first pass that is index 0.
                    indexOfNextSpace = label.indexOf(spaceCharacterCode,
                            indexOfEndOfPrevWord + 1);
                    // No space left, so the rest of the label is the last word; trimming
                    // guarantees it is not empty.
                    if( indexOfNextSpace < 0 ) {
                        wordList.add(label.substring(indexOfEndOfPrevWord + 1));
                    } else {
                        // Adjacent spaces produce a zero-length gap, which is skipped rather than
                        // stored.
                        if( indexOfNextSpace - (indexOfEndOfPrevWord + 1) > 0 ) {
                            wordList.add(
                                    label.substring(indexOfEndOfPrevWord + 1,
                                            indexOfNextSpace));
                        }
                    }

                    // The loop ends after the pass where indexOf returned -1, i.e. once the last
                    // word has been added.
                    indexOfEndOfPrevWord = indexOfNextSpace;
                } while( indexOfNextSpace >= 0 );

                return (String[]) wordList.toArray(new String[wordList.getSize()]);
            } else {
                return new String[] {
                    label
                };
            }
        }

        /**
         * Fills the five statistics fields from cellLabelWidths in one counting pass and, when any
         * cell is non-empty, a pass over the non-empty widths.
         */
        private void computeStats() {
            // COMPUTE fractionOfCellsWhichAreNonEmpty AND nonEmptyCellLabelWidths
            int n = 0;
            double nonEmptyCellValueWidthSum = 0.0;
            for( int i = 0, numWidths = cellLabelWidths.length; i < numWidths; i++ ) {
                int width = cellLabelWidths[i];
                if( width > 0 ) {
                    // n counts non-empty samples; their sum feeds the mean below.
                    n++;
                    nonEmptyCellValueWidthSum += width;
                }
            }

            if( n > 0 ) {
                // Example: 80 non-empty out of 100 samples gives 0.8.
                this.fractionOfCellsWhichAreNonEmpty = n / (float) cellLabelWidths.length;

                // ///////////////////////////////////////////////////////////////////////////
                // ESTABLISH nonEmptyCellsLabelWidths
                // ///////////////////////////////////////////////////////////////////////////

                int[] nonEmptyCellLabelWidths;
                {
                    // A compact copy is needed only when some widths are 0; otherwise the sample
                    // array itself is used, not a copy.
                    if( n != cellLabelWidths.length ) {
                        nonEmptyCellLabelWidths = new int[n];
                        int j = 0;
                        for( int i = 0, numWidths = cellLabelWidths.length; i < numWidths; i++ ) {
                            int width = cellLabelWidths[i];
                            if( width > 0 ) {
                                nonEmptyCellLabelWidths[j++] = width;
                            }
                        }
                    } else {
                        nonEmptyCellLabelWidths = this.cellLabelWidths;
                    }
                }

                // ///////////////////////////////////////////////////////////////////////////
                // COMPUTE medianNonEmptyCellLabelWidth
                // ///////////////////////////////////////////////////////////////////////////

                this.medianNonEmptyCellLabelWidth =
                        J2meCollectionUtils.getMedian(nonEmptyCellLabelWidths);
                // The last element is taken as the widest, so this step depends on the array being
                // in ascending order once getMedian has run on it.
                this.maxCellLabelWidth =
                        nonEmptyCellLabelWidths[nonEmptyCellLabelWidths.length - 1];

                // ///////////////////////////////////////////////////////////////////////////
                // COMPUTE nonEmptyCellLabelWidthMean
                // ///////////////////////////////////////////////////////////////////////////

                double mean = nonEmptyCellValueWidthSum / n;
                // Mean of non-empty widths only, e.g. widths 10, 20, 30 give 20.
                this.nonEmptyCellLabelWidthMean = (float) mean;

                // Population standard deviation (divides by n): for 10, 20, 30 the squared
                // deviations 100, 0, 100 sum to 200, 200 / 3 is about 66.7, root about 8.16.
                double sumSquareDev = 0d;
                for( int i = 0; i < n; i++ ) {
                    double dev = mean - nonEmptyCellLabelWidths[i];
                    sumSquareDev += dev * dev;
                }
                double stdDev = Math.sqrt(sumSquareDev / n);
                this.nonEmptyCellLabelWidthStdDev = (float) stdDev;
            } else {
                // No non-empty samples, including a table with no rows: every statistic is 0, so
                // minFitWidth becomes the wrapped header width.
                this.fractionOfCellsWhichAreNonEmpty = 0f;
                this.medianNonEmptyCellLabelWidth = 0;
                this.maxCellLabelWidth = 0;
                this.nonEmptyCellLabelWidthMean = 0f;
                this.nonEmptyCellLabelWidthStdDev = 0f;
            }
        }
    }

    /**
     * One candidate table column: its position, the sources it may show, the chosen source, and a
     * value function of width made of categories ordered from narrowest at index 0 to widest at
     * the end.
     */
    private static final class Col {

        private final int colIndex;

        /**
         * Sources offered for this column; callers receive copies from cloneDataSources, never
         * this array.
         */
        private final UaTableColDataSource[] availSources;

        /**
         * Index into availSources of the source this column shows.
         */
        private final int sourceIndex;

        private final int minFitWidth;

        private final int medianNonEmptyCellLabelWidth;

        /**
         * Ascending by minWidth, because categories are built widest first and each is inserted at
         * the front only if strictly narrower than the current front.
         */
        private final ColWidthCategory[] widthCategories;

        private Col(int colIndex,
                    UaTableColDataSource[] availSources,
                    int sourceIndex,
                    UaTableColLayoutConstraintSet constraintSet,
                    UaTableColLayout.ColData colData) {
            // A null source list is rejected before any measuring starts.
            if( availSources == null ) {
                throw new IllegalArgumentException();
            }

            this.colIndex = colIndex;
            this.availSources = availSources;
            this.sourceIndex = sourceIndex;

            // Statistics are computed once here; only min-fit width and median are kept, the rest
            // only shapes the categories below.
            ColStatsComputation colStats = new ColStatsComputation(constraintSet, colData);

            this.minFitWidth = colStats.getMinFitWidth();
            this.medianNonEmptyCellLabelWidth = colStats.getMedianNonEmptyCellLabelWidth();

            // ///////////////////////////////////////////////////////////////////////////
            // CALCULATE widthCategories
            // ///////////////////////////////////////////////////////////////////////////

            WlArrayList widthCategoryList = new WlArrayList(10);

            // ADD CATEGORIES TO HANDLE WIDTHS WHICH EXCEED THE WIDTH NEEDED TO
            // FIT LABELS OF ALL THE CELLS

            float meanF = colStats.getNonEmptyCellLabelWidthMean();
            float stdDevF = colStats.getNonEmptyCellLabelWidthStdDev();
            // Truncated to whole widths; meanMinusStdDev can come out negative, and the add helper
            // then skips that category.
            int mean = (int) meanF;
            int meanMinusStdDev = (int) (meanF - stdDevF);
            int meanPlusStdDev = (int) (meanF + stdDevF);

            // Categories are added widest first: full fit, min fit, mean + stddev, mean, mean -
            // stddev, then 0.
            float fullFitMinValueForCategory =
                    computeMinValueForCategoryNoCellLabelTruncation(colStats, false);
            // Being the first one added, this category gets VPU__FULL_FIT_CATEGORY as slope, so
            // the cap argument is not read.
            addWidthCategoryIfWidthNonNegativeAndLessThanPrev(widthCategoryList,
                    colStats.getFullFitWidth(), fullFitMinValueForCategory, 0f); // Won't be used

            // Same as full fit but without the unwrapped-header bonus; for a fully non-empty
            // column this is 10 + 20 = 30 against 34 for full fit.
            float minFitMinValueForCategory =
                    computeMinValueForCategoryNoCellLabelTruncation(colStats, true);
            // Cap halfway between the two, so the min-fit slope rises toward it and value jumps at
            // full fit: with 30 and 34 the cap is 32, and min-fit 42 to full-fit 80 gives slope
            // (32 - 30) / 38, about 0.053.
            float minFitMaxValueForCategory =
                    (minFitMinValueForCategory + fullFitMinValueForCategory) / 2f;
            addWidthCategoryIfWidthNonNegativeAndLessThanPrev(widthCategoryList,
                    colStats.getMinFitWidth(), minFitMinValueForCategory, minFitMaxValueForCategory);

            // ADD CATEGORIES TO HANDLE WIDTHS LESS THAN THOSE NEEDED FOR FULL FIT
            float maxValueForLessThanMinFit =
                    computeMinValueForCategoryWithTruncation(colStats, colStats.getMinFitWidth(),
                            VALUE_PER_CELL__FULL_LABEL, 0f); // NADFMOTL can be 0f here
            // because all cells count as
            // fully shown, so it has no
            // effect.
            float minValueForCategory =
                    computeMinValueForCategoryWithTruncation(colStats, meanPlusStdDev,
                            CUMULATIVE_NORMAL__AT__MEAN_PLUS_STD_DEV,
                            NADFMOTL__WIDTH_IS_MEAN_PLUS_STDDEV);
            // maxValueForLessThanMinFit is the all-cells-shown value without the min-fit bonus, 20
            // for a fully non-empty column, so truncating categories climb toward 20 and value
            // jumps to 30 at min fit; this category assumes 84% of cells fit and truncated ones
            // average mean + 1.525 stddev.
            addWidthCategoryIfWidthNonNegativeAndLessThanPrev(widthCategoryList,
                    meanPlusStdDev, minValueForCategory, maxValueForLessThanMinFit);

            // Category starting at the mean width: half the cells fit, truncated ones average mean
            // + 0.798 stddev.
            minValueForCategory =
                    computeMinValueForCategoryWithTruncation(colStats, mean,
                            P_SHOW_FULL_LABEL__WIDTH_IS_MEAN,
                            NADFMOTL__WIDTH_IS_MEAN);
            addWidthCategoryIfWidthNonNegativeAndLessThanPrev(widthCategoryList,
                    mean, minValueForCategory, maxValueForLessThanMinFit);

            // Category starting at mean - stddev: about 16% fit, truncated ones average mean +
            // 0.288 stddev.
            minValueForCategory =
                    computeMinValueForCategoryWithTruncation(colStats, meanMinusStdDev,
                            P_SHOW_FULL_LABEL__WIDTH_IS_MEAN_MINUS_STDDEV,
                            NADFMOTL__WIDTH_IS_MEAN_MINUS_STDDEV);
            addWidthCategoryIfWidthNonNegativeAndLessThanPrev(widthCategoryList,
                    meanMinusStdDev, minValueForCategory, maxValueForLessThanMinFit);

            // Width 0 shows no cell fully and no part of any label, so each non-empty cell is
            // worth -2.125, giving -42.5 for a fully non-empty column; with no non-empty cells the
            // truncated average is 0, the fraction shown falls back to 1 and each cell counts
            // -0.875.
            minValueForCategory =
                    computeMinValueForCategoryWithTruncation(colStats, 0, 0f,
                            0f);
            // Width 0 is never negative, so after this call index 0 always starts at width 0,
            // either newly added or because the front already started there.
            addWidthCategoryIfWidthNonNegativeAndLessThanPrev(widthCategoryList, 0,
                    minValueForCategory, maxValueForLessThanMinFit);

            this.widthCategories =
                    (ColWidthCategory[]) widthCategoryList.toArray(
                            new ColWidthCategory[widthCategoryList.getSize()]);
        }

        public int getColIndex() {
            return colIndex;
        }

        /**
         * Each spec gets its own copy of the sources.
         */
        public UaTableColLayout.ColSpec getColSpec(int colWidth) {
            return new UaTableColLayout.ColSpec(UaTableColDataSource.cloneDataSources(
                    availSources), sourceIndex, colWidth);
        }

        public UaTableColDataSource[] getAvailColDataSources() {
            return UaTableColDataSource.cloneDataSources(availSources);
        }

        public int getIndexOfColDataSource() {
            return sourceIndex;
        }

        public int getMinFitWidth() {
            return minFitWidth;
        }

        /**
         * Categories are ascending, so the last one is the widest.
         */
        public int getWidestCategoryIndex() {
            return widthCategories.length - 1;
        }

        /**
         * Scans from the widest category down and returns the first whose start is at or below
         * colWidth; with starts 0, 25, 40, 80, width 50 gives index 2. Index 0 covers anything
         * narrower.
         */
        public int getCategoryIndex(int colWidth) {
            for( int i = widthCategories.length - 1; i > 0; --i ) {
                if( colWidth >= widthCategories[i].getMinWidth() ) {
                    return i;
                }
            }

            return 0;
        }

        public int getMedianNonEmptyCellLabelWidth() {
            return medianNonEmptyCellLabelWidth;
        }

        public int getCategoryMinWidth(int categoryIndex) {
            return widthCategories[categoryIndex].getMinWidth();
        }

        public float getCategoryMinValue(int categoryIndex) {
            return widthCategories[categoryIndex].getMinValue();
        }

        public float getCategoryVpu(int categoryIndex) {
            return widthCategories[categoryIndex].getVpu();
        }

        /**
         * Linear inside the category: start 42, value 30, slope 0.053 and width 52 give about
         * 30.53.
         */
        public float getColValue(int colWidth) {
            int categoryIndex = getCategoryIndex(colWidth);
            ColWidthCategory category = widthCategories[categoryIndex];
            return category.getMinValue() + category.getVpu() * (colWidth - category.getMinWidth());
        }

        /**
         * Value when every sampled cell fits: 0.5 * 20 = 10 bonus, plus 0.2 * 20 = 4 more when the
         * header is not truncated, plus the all-cells-shown value from the truncation formula with
         * fraction 1.
         */
        private static float computeMinValueForCategoryNoCellLabelTruncation(ColStatsComputation colStats,
                                                                             boolean headerMayBeTruncated) {
            return (VALUE_PER_CELL__MIN_FIT + (headerMayBeTruncated ?
                                               0f :
                                                   VALUE_PER_CELL__NO_WRAP_HEADER)) *
            EST__NUM_ROWS_PER_SCREEN +
            computeMinValueForCategoryWithTruncation(colStats, colStats.getMinFitWidth(),
                    VALUE_PER_CELL__FULL_LABEL, 0f); // NADFMOTL can be 0f because
            // P_SHOW_FULL_LABEL is 1f and
            // formula results in
            // VALUE_PER_CELL__FULL_LABEL.
        }

        /**
         * Expected column value at the start of a category, assuming label widths are normally
         * distributed: the given fraction of cells fit, the rest are cut to minWidthOfCategory out
         * of an average truncated width of mean + nadfmotl * stddev. Example: mean 30, stddev 10,
         * width 40, fraction 0.84134, nadfmotl 1.525 give truncated average 45.25, fraction shown
         * 0.884, partial value -1.02, per cell about 0.68 and column value about 13.6 for a fully
         * non-empty column.
         */
        private static float computeMinValueForCategoryWithTruncation(ColStatsComputation colStats,
                                                                      int minWidthOfCategory,
                                                                      float fractionOfCellsThatAreFullyShown,
                                                                      float nadfmotl) {
            // A fraction outside 0..1 is rejected with IllegalArgumentException.
            if( fractionOfCellsThatAreFullyShown < 0f || fractionOfCellsThatAreFullyShown > 1.0f ) {
                throw new IllegalArgumentException();
            }

            // TRUNCATION NORMAL METRIC ASSUME THAT LABEL WIDTHS ARE NORMALLY
            // DISTRIBUTED.  WIDTH OF FULLY SHOWN LABEL IS MEAN OF DISTRIBUTION.
            // WIDTH OF TRUNCATED LABEL IS OFFSET FROM THAT MEAN BY nadfmotl STDDEVS

            float averageWidthOfLabel = colStats.getNonEmptyCellLabelWidthMean();
            float stdDevOfLabel = colStats.getNonEmptyCellLabelWidthStdDev();
            float averageWidthOfTruncatedLabel = averageWidthOfLabel + nadfmotl * stdDevOfLabel;
            // Capped at 1 so a category wider than the truncated average cannot earn more than
            // full display; a non-positive average counts as fully shown.
            float fractionOfLabelShown =
                    (averageWidthOfTruncatedLabel > 0f) ?
                    Math.min(1f,
                            minWidthOfCategory / averageWidthOfTruncatedLabel) :
                                1f;
            float fractionOfCellsThatArePartiallyShown = 1f - fractionOfCellsThatAreFullyShown;

            // Blend of fully shown cells worth 1 and partially shown cells worth CONST + LINEAR *
            // fraction shown.
            float valuePerNonEmptyCell =
                    (VALUE_PER_CELL__FULL_LABEL * fractionOfCellsThatAreFullyShown) +
                    ((VALUE_PER_CELL__PARTIAL_LABEL__CONST +
                            (VALUE_PER_CELL__PARTIAL_LABEL__LINEAR * fractionOfLabelShown)) *
                            fractionOfCellsThatArePartiallyShown);

            return getColValueFromNonEmptyCellValue(colStats, valuePerNonEmptyCell);
        }

        /**
         * Scales a per-cell value to a column value: 20 rows times the value times 0.25 + 0.75 *
         * fractionNonEmpty; per-cell 1 with half the cells non-empty gives 20 * 0.625 = 12.5.
         */
        private static float getColValueFromNonEmptyCellValue(ColStatsComputation colStats,
                                                              float valuePerNonEmptyCell) {
            return EST__NUM_ROWS_PER_SCREEN *
                    valuePerNonEmptyCell *
                    (WEIGHT_INDEP_OF_FRACTION_NON_EMPTY +
                    (1f - WEIGHT_INDEP_OF_FRACTION_NON_EMPTY) *
                    colStats.getFractionNonEmpty());
        }

        /**
         * Inserts a category at the front of the list, so callers must add categories widest
         * first. Its slope runs from minValue to min(front category's minValue,
         * maxValueIfHaveNext) across the width gap; a negative width or one not strictly narrower
         * than the current front adds nothing.
         */
        private static
                void addWidthCategoryIfWidthNonNegativeAndLessThanPrev(WlArrayList widthCategoryList,
                                                                       int minWidth,
                                                                       float minValue,
                                                                       float maxValueIfHaveNext) {
            if( minWidth >= 0 ) {
                int numWiderCategories = widthCategoryList.getSize();
                ColWidthCategory nextCategoryIfAny =
                        (numWiderCategories > 0) ?
                        (ColWidthCategory) widthCategoryList.get(0) :
                            null;

                float vpu;
                if( nextCategoryIfAny == null ) {
                    // The first and widest category has nothing to climb toward, so it gets the
                    // tiny constant slope.
                    vpu = VPU__FULL_FIT_CATEGORY;
                } else {
                    int widthIncreaseToNextCategory =
                            nextCategoryIfAny.getMinWidth() -
                            minWidth;
                    // Equal widths are dropped here: with stddev below 1, mean + stddev, mean and
                    // mean - stddev may truncate to the same width, and only the first one added
                    // is kept.
                    if( widthIncreaseToNextCategory > 0 ) {
                        float minValueOfNextCategory = nextCategoryIfAny.getMinValue();
                        vpu =
                                (Math.min(minValueOfNextCategory, maxValueIfHaveNext) -
                                        minValue) /
                                        widthIncreaseToNextCategory;
                    } else {
                        return;
                    }
                }

                widthCategoryList.insertAt(new ColWidthCategory(
                                           minWidth, minValue, vpu), 0);
            }
        }
    }

    /**
     * Decides which data source each column position shows, honouring the selection history, then
     * builds one Col per position; there are exactly as many positions as sources.
     */
    private static final class ColSet {

        private final Col[] cols;

        private ColSet(UaTableColLayoutConstraintSet constraintSet,
                       boolean firstTableColMustBeFirstColDataSource,
                       UaTableColDataSource[] colsForInfiniteWidthTable,
                       UaTableColLayout.ColDataProvider dataProvider,
                       UaTableColLayout.ColDataSelectionHistory colDataSelectionHistory) {
            // STEP 1: IDENTIFY WHICH DATA SOURCES COULD APPEAR IN WHICH COLUMNS

            int numCols = colsForInfiniteWidthTable.length;
            // An empty source list yields no columns and skips all assignment work.
            if( numCols > 0 ) {
                // Indexed by source index though sized by column count; both are numCols since
                // each column gets one source.
                boolean[] isAssignedByDataSource = new boolean[numCols];
                int[] indexOfDataSourceIfSetByCol = new int[numCols];
                // -1 marks a column with no source assigned yet.
                J2meArrayUtils.fillInt(indexOfDataSourceIfSetByCol, -1);

                // Maps each source to its position for history lookups; lookup relies on the map's
                // key matching of sources.
                J2meHashMap/*<UaTableColDataSource, int>*/ colDataSourceToDataSourceIndexMap =
                        new J2meHashMap();
                for( int i = 0; i < numCols; i++ ) {
                    UaTableColDataSource dataSource = colsForInfiniteWidthTable[i];
                    colDataSourceToDataSourceIndexMap.put(dataSource, new Integer(i));
                }

                // Pins source 0 to column 0 before the history is replayed, so no history record
                // can take either of them.
                if( firstTableColMustBeFirstColDataSource ) {
                    indexOfDataSourceIfSetByCol[0] = 0;
                    isAssignedByDataSource[0] = true;
                }
                // Records are replayed in order; the first record to claim a column or a source
                // wins and later conflicting ones are ignored. A record's column must be below
                // numCols.
                for( int i = 0, numSelectionRecords = colDataSelectionHistory.getNumSelections();
                     i < numSelectionRecords; i++ ) {
                    UaTableColLayout.ColDataSelectionRecord selectionRecord =
                            colDataSelectionHistory.getSelection(i);

                    int col = selectionRecord.getCol();
                    UaTableColDataSource dataSource = selectionRecord.getColDataSource();
                    Integer dataSourceIndexObj = (Integer) colDataSourceToDataSourceIndexMap.get(
                            dataSource);
                    // A history entry naming a source that is not offered is treated as a hard
                    // error.
                    if( dataSourceIndexObj == null ) {
                        throw new RuntimeException(
                                "Could not find column data source that was in column selection history, but not in available column data sources.");
                    }
                    int dataSourceIndexCol = dataSourceIndexObj.intValue();

                    if( !isAssignedByDataSource[dataSourceIndexCol] &&
                            indexOfDataSourceIfSetByCol[col] < 0 ) {
                        // REMEMBER THAT THIS SOURCE CORRESPONDS TO THIS COL AND THAT COL
                        // DATA SOURCE IS ASSIGNED
                        indexOfDataSourceIfSetByCol[col] = dataSourceIndexCol;
                        isAssignedByDataSource[dataSourceIndexCol] = true;
                    }
                }

                // Each unassigned column takes the lowest-index free source: with 4 sources and
                // history placing source 2 in column 0, columns 1, 2, 3 get sources 0, 1, 3.
                int dataSourceIndex = 0;
                for( int col = 0; col < numCols; col++ ) {
                    if( indexOfDataSourceIfSetByCol[col] < 0 ) {
                        // FIND A DATA SOURCE THAT IS NOT CURRENTLY ASSIGNED
                        while( isAssignedByDataSource[dataSourceIndex] ) {
                            dataSourceIndex++;
                        }

                        // REMEMBER THAT THIS SOURCE CORRESPONDS TO THIS COL AND THAT COL
                        // DATA SOURCE IS ASSIGNED
                        indexOfDataSourceIfSetByCol[col] = dataSourceIndex;
                        isAssignedByDataSource[dataSourceIndex] = true;
                    }
                }

                // ///////////////////////////////////////////////////////////////////////////
                // CREATE COLS
                // ///////////////////////////////////////////////////////////////////////////

                // FILL IN availSources

                this.cols = new Col[numCols];
                // When column 0 is pinned it is offered only source 0, and the other columns are
                // offered sources 1..n-1.
                final UaTableColDataSource[] availSourcesForFirstCol;
                final UaTableColDataSource[] availSourcesForOtherThanFirst;
                if( firstTableColMustBeFirstColDataSource ) {
                    availSourcesForFirstCol = new UaTableColDataSource[] {
                        colsForInfiniteWidthTable[0]
                    };
                    availSourcesForOtherThanFirst =
                            new UaTableColDataSource[colsForInfiniteWidthTable.length - 1];
                    System.arraycopy(colsForInfiniteWidthTable, 1,
                            availSourcesForOtherThanFirst, 0,
                            availSourcesForOtherThanFirst.length);
                } else {
                    availSourcesForFirstCol = colsForInfiniteWidthTable;
                    availSourcesForOtherThanFirst = colsForInfiniteWidthTable;
                }

                for( int i = 0; i < numCols; i++ ) {
                    final UaTableColDataSource[] availSources;
                    if( i == 0 ) {
                        availSources = availSourcesForFirstCol;
                    } else {
                        availSources = availSourcesForOtherThanFirst;
                    }

                    final int sourceIndex;
                    // Converts a full-list index to an index in this column's list: with the
                    // pinned first column, source 3 becomes index 2 for columns after the first.
                    sourceIndex =
                            indexOfDataSourceIfSetByCol[i] -
                            ((firstTableColMustBeFirstColDataSource && i > 0) ? 1 : 0);
                    // Consistency check that the index shift lands on the same source object;
                    // throws otherwise.
                    if( availSources[sourceIndex] != colsForInfiniteWidthTable[indexOfDataSourceIfSetByCol[i]] ) {
                        throw new RuntimeException();
                    }

                    // Each column's cells are fetched for its chosen source only, and measured
                    // once inside the Col constructor.
                    cols[i] = new Col(i, availSources, sourceIndex,
                            constraintSet, dataProvider.getDataForCol(availSources[sourceIndex]));
                }
            } else {
                this.cols = new Col[0];
            }
        }

        /**
         * Number of columns, which equals the number of data sources.
         */
        public int getNumDataSources() {
            return cols.length;
        }

        public Col getCol(int i) {
            return cols[i];
        }

        /**
         * Columns are taken from the front, so colWidths must not be longer than the column count;
         * column i gets width colWidths[i].
         */
        public UaTableColLayout.ColSpec[] getColSpecs(int[] colWidths) {
            UaTableColLayout.ColSpec[] specs = new UaTableColLayout.ColSpec[colWidths.length];
            for( int i = 0; i < colWidths.length; i++ ) {
                specs[i] = getCol(i).getColSpec(colWidths[i]);
            }
            return specs;
        }
    }

    /**
     * For one column at its current width, finds the best value per unit of width reachable within
     * the remaining space and the range of width increases that earns it. Results are read through
     * the getters after each computeMaxVpu call; the same instance is reused in every greedy
     * round.
     */
    private static final class MaxVpuComputationAlgorithm {

        private final Col col;

        private float maxVpu;

        /**
         * Largest increase that still earns maxVpu.
         */
        private int maxWidthIncreaseForMaxVpu;

        /**
         * Smallest increase that earns maxVpu; above 1 it marks an all-or-nothing jump to a wider
         * category.
         */
        private int minWidthIncreaseForMaxVpu;

        private MaxVpuComputationAlgorithm(ColSet colSet,
                                           Col col) {
            if( colSet == null || col == null ) {
                throw new IllegalArgumentException();
            }
            this.col = col;
        }

        /**
         * 
         * @param remainingSpace
         *            Must be greater than 0.
         * @param colWidth
         *            The current column width.
         */
        private void computeMaxVpu(int remainingSpace,
                                   int colWidth) {
            // FIND THE BEST OPTION AVAILABLE FOR THIS COLUMN

            if( remainingSpace <= 0 ) {
                throw new IllegalArgumentException();
            }

            // Current category, recomputed each round since the width grows between rounds.
            int categoryIndex = col.getCategoryIndex(colWidth);

            // If col width is already in widest category, then this is easy.
            // Just allocate as much total space as possible and return.
            int widestCategoryIndex = col.getWidestCategoryIndex();
            boolean isWidestCategory;
            {
                if( categoryIndex >= widestCategoryIndex ) {
                    isWidestCategory = true;
                } else {
                    isWidestCategory = false;
                }
            }

            if( !isWidestCategory ) {
                boolean foundVpu = false;

                // CHECK OPTION: ALLOCATE REMAINDER OF CATEGORY
                {
                    // Option one stays inside the current category, growing by 1 up to one short
                    // of the next start so the jump is judged separately: width 43 with the next
                    // start at 80 allows 1..36 at the category slope.
                    int widthOfNextCategory = col.getCategoryMinWidth(categoryIndex + 1);
                    int increaseToNextCategory = widthOfNextCategory - colWidth;
                    // A gap of exactly 1 means the next unit already enters the next category,
                    // which the jump loop below covers.
                    if( increaseToNextCategory > 1 ) {
                        this.maxVpu = col.getCategoryVpu(categoryIndex);
                        this.minWidthIncreaseForMaxVpu = 1;
                        this.maxWidthIncreaseForMaxVpu = increaseToNextCategory - 1; // Note,
                        // increaseToNextCategory
                        // is always
                        // greater than
                        // 1 at this
                        // point.
                        foundVpu = true;
                    }
                }

                // CHECK OPTIONS: JUMP TO EACH WIDER CATEGORY

                float currentColValue = col.getColValue(colWidth);

                // Find maximum value across all subsequently wider categories
                // that are possible given remaining space.
                for( int destCategoryIndex = categoryIndex + 1;
                     destCategoryIndex <= widestCategoryIndex; ++destCategoryIndex ) {
                    // Get min value of destination category.
                    int minWidthOfDestCategory = col.getCategoryMinWidth(destCategoryIndex);
                    // Categories are ascending, so once one is out of reach every wider one is
                    // too, hence the break below.
                    float minValueOfDestCategory = col.getCategoryMinValue(destCategoryIndex);

                    // If reaching destination category is possible (i.e.,
                    // there is sufficient remaining space), then take advantage
                    // of that possibility.
                    int increaseToDestCategory = minWidthOfDestCategory - colWidth;
                    if( increaseToDestCategory > remainingSpace ) {
                        break;
                    }

                    // Used minValueOfDestCategory rather than any
                    // vpu metric to determine which category will provide the
                    // highest "value" if the entire category is reached.  This
                    // approach should be valid since different categories do
                    // not represent different mathematical functions, but
                    // rather different ad hoc and continuous additions to the
                    // same function.
                    float vpu =
                            (minValueOfDestCategory - currentColValue) / increaseToDestCategory;
                    // Only a strictly higher slope replaces the current best, so on ties the
                    // narrower option found first is kept.
                    if( !foundVpu || vpu > maxVpu ) {

                        this.maxVpu = vpu;
                        // A jump is only worth its slope if taken whole, so the minimum and
                        // maximum increase are both the full distance.
                        this.minWidthIncreaseForMaxVpu = increaseToDestCategory;
                        this.maxWidthIncreaseForMaxVpu = increaseToDestCategory;
                        foundVpu = true;
                    }
                }

                if( !foundVpu ) {
                    // Thrown when neither staying in the category nor reaching a wider one was
                    // possible.
                    throw new RuntimeException();
                }
            } else {
                // The widest category can take all remaining space at its constant slope, one unit
                // at a time.
                maxVpu = col.getCategoryVpu(categoryIndex);
                minWidthIncreaseForMaxVpu = 1;
                maxWidthIncreaseForMaxVpu = remainingSpace;
            }
        }

        /**
         * Call only after computeMaxVpu is called.
         * 
         * @return float
         */
        private float getBestVpu() {
            return maxVpu;
        }

        /**
         * Call only after computeMaxVpu is called.
         * 
         * @return int
         */
        private int getMinWidthIncreaseForBestVpu() {
            return minWidthIncreaseForMaxVpu;
        }

        /**
         * Call only after computeMaxVpu is called.
         * 
         * @return int
         */
        private int getMaxWidthIncreaseForMaxVpu() {
            return maxWidthIncreaseForMaxVpu;
        }
    }

    private static final class Computation {

        private final ColSet colSet;

        /**
         * When set, columns beyond the chosen count are still laid out at their min-fit widths.
         */
        private final boolean layoutOverflowCols;

        private final int rowWidth;

        private final int columnSeparation;

        private final int numDataSources;

        /**
         * Example: 5 sources give minColumns 2 and enoughColsToMinFit 4; 3 sources give 2 and 3; 1
         * source gives 1 and 1.
         */
        private final int minColumns;

        private final int enoughColsToMinFit;

        private final UaTableColLayout colLayout;

        private Computation(UaTableColLayoutConstraintSet constraintSet,
                            boolean firstTableColMustBeFirstColDataSource,
                            UaTableColDataSource[] colsForInfiniteWidthTable,
                            UaTableColLayout.ColDataProvider dataProvider,
                            UaTableColLayout.ColDataSelectionHistory colDataSelHistory,
                            boolean layoutOverflowCols) {
            this.colSet = new ColSet(constraintSet, firstTableColMustBeFirstColDataSource,
                    colsForInfiniteWidthTable, dataProvider, colDataSelHistory);
            this.layoutOverflowCols = layoutOverflowCols;
            this.rowWidth = constraintSet.getRowWidth();
            this.columnSeparation = constraintSet.getColumnSeparation();

            this.numDataSources = colSet.getNumDataSources();
            // minColumns is never above numDataSources, and enoughColsToMinFit is never below
            // minColumns.
            this.minColumns = Math.min(MAX_MIN_COLUMNS, numDataSources);
            this.enoughColsToMinFit =
                    Math.max(minColumns,
                            Math.min(MAX_ENOUGH_COLS_TO_MIN_FIT, numDataSources));

            // Every column needs at least one unit of width.
            int minWidthPerColumn = 1;
            int minWidthToHaveMinColumns = minWidthPerColumn * minColumns;

            // No sources, or a row too narrow for minColumns units, give an empty layout.
            if( numDataSources > 0 && rowWidth >= minWidthToHaveMinColumns ) {
                // A single source takes the whole row width; none of the strategies run.
                if( numDataSources == 1 ) {
                    Col col = colSet.getCol(0);
                    UaTableColLayout.ColSpec singleCol =
                            new UaTableColLayout.ColSpec(
                                    col.getAvailColDataSources(),
                                    col.getIndexOfColDataSource(),
                                    rowWidth);
                    this.colLayout = new UaTableColLayout(rowWidth, new UaTableColLayout.ColSpec[] {
                        singleCol
                    });
                } else {
                    UaTableColLayout colLayout;

                    // CHECK FOR APPLICABILITY OF MINIMAL FIT STRATEGY

                    int numColsIfCanApplyMinimalFitStrategy;
                    {
                        numColsIfCanApplyMinimalFitStrategy =
                                getNumColsIfCanApplyMinimalFitStrategy();
                    }
                    // -1 means too few leading columns fit at min fit, so the iterative strategy
                    // decides instead.
                    if( numColsIfCanApplyMinimalFitStrategy >= 0 ) {
                        colLayout = applyMinimalFitStrategy(numColsIfCanApplyMinimalFitStrategy);
                    } else {
                        // OTHERWISE APPLY THE ITERATIVE STRATEGY

                        colLayout = applyIterativeStrategy();
                    }

                    // Overflow columns are appended at their min-fit widths, so the total of all
                    // widths may exceed rowWidth.
                    if( layoutOverflowCols ) {
                        if( colLayout.getNumCols() < numDataSources ) {
                            int[] widths = new int[numDataSources];

                            // Use previously calculated widths for first columns.
                            for( int i = 0; i < colLayout.getNumCols(); i++ ) {
                                // Widths chosen above are kept unchanged for the leading columns.
                                widths[i] = colLayout.getDefaultColWidth(i);
                            }

                            // For all overflow columns (i.e., those not considered
                            // in processing above), simply set to min fit.  Since
                            // widths[] is initialized to 0's, simply start i at
                            // colLayout.getNumCols.
                            for( int i = colLayout.getNumCols(); i < numDataSources; i++ ) {
                                // Column i is measured by the Col at the same position, matching
                                // the index used by getColSpecs.
                                widths[i] = colSet.getCol(i).getMinFitWidth();
                            }

                            colLayout =
                                    new UaTableColLayout(rowWidth, colSet.getColSpecs(widths));
                        }
                    }

                    this.colLayout = colLayout;
                }
            } else {
                this.colLayout = new UaTableColLayout(rowWidth, new UaTableColLayout.ColSpec[0]);
            }
        }

        /**
         * @return The computed column layout; never null.
         */
        public UaTableColLayout getColLayout() {
            return this.colLayout;
        }

        // /////////////////////////////////////////////////////////////////////////
        // MINIMAL FIT STRATEGY COMPUTATION
        // /////////////////////////////////////////////////////////////////////////

        /**
         * 
         * @return The number of leading columns that fit at their min fit
         *         widths if that is at least enoughColsToMinFit, or -1 if not.
         */
        private int getNumColsIfCanApplyMinimalFitStrategy() {
            // Adds leading columns at min fit, with a separator before each but the first, and
            // stops at the first that does not fit even if later ones are narrower: row 100,
            // separator 4, min fits 30, 30, 30, 20 give 30, 64, 98, then 122, so 3 columns.
            int widthAccum = 0;
            int numColsIncluded = 0;
            for( int i = 0; i < numDataSources; i++ ) {
                int separation = (i > 0) ? columnSeparation : 0;
                final Col col = colSet.getCol(i);
                int minFitWidth = col.getMinFitWidth();
                int widthToIncludeCol = separation + minFitWidth;
                if( widthAccum + widthToIncludeCol > rowWidth ) {
                    break;
                }
                widthAccum += widthToIncludeCol;
                numColsIncluded++;
            }

            // Fewer fitted columns than enoughColsToMinFit rejects this strategy.
            if( numColsIncluded < enoughColsToMinFit ) {
                numColsIncluded = -1;
            }

            return numColsIncluded;
        }

        /**
         * Starts every included column at its min-fit width, then spreads the leftover space
         * greedily.
         */
        private UaTableColLayout applyMinimalFitStrategy(int numCols) {
            int[] colWidths = new int[numCols];
            for( int i = 0; i < numCols; i++ ) {
                colWidths[i] = colSet.getCol(i).getMinFitWidth();
            }
            return applyGreedyAllocationStrategy(colWidths);
        }

        // /////////////////////////////////////////////////////////////////////////
        // STRATEGY FOR ITERATIVELY CHECKING DIFFERENT COLUMN COUNTS AND
        // CHOOSING THE BEST SOLUTION
        // /////////////////////////////////////////////////////////////////////////

        private UaTableColLayout applyIterativeStrategy() {
            // One candidate layout per column count: counts 2 through 4 give 3 layouts.
            int numColLayouts = (enoughColsToMinFit - minColumns) + 1;
            if( numColLayouts <= 0 ) {
                throw new RuntimeException();
            }
            UaTableColLayout[] colLayouts = new UaTableColLayout[numColLayouts];

            int bestColLayoutIndexIfAny = -1;
            float bestColValue = 0f;
            int leastNumColsLessThanMinFit = 0;
            int leastNumColsLessThanMedianWidth = 0;
            // Each count starts its columns at width 1 and lets the greedy loop fill the row.
            for( int numCols = minColumns; numCols <= enoughColsToMinFit; ++numCols ) {
                int[] colWidths = new int[numCols];
                J2meArrayUtils.fillInt(colWidths, 1);

                UaTableColLayout colLayout = applyGreedyAllocationStrategy(colWidths);
                int colLayoutIndex = numCols - minColumns;
                colLayouts[colLayoutIndex] = colLayout;

                // Total value of this layout, the last tie-breaker below.
                float colValue = computeSumOfAllColValues(colLayout);

                int numColsLessThanMinFit = computeNumColsLessThanMinFit(colLayout);

                // The first count whose layout leaves a column below min fit ends the search,
                // returning the previous count's layout, or this one when it is the first count
                // tried.
                if( numColsLessThanMinFit <= 0 ) {
                    int numColsLessThanMedianWidth = computeNumColsLessThanMedianWidth(colLayout);
                    // Priority: fewer columns below min fit, then fewer below median width, then
                    // higher total value; comparisons are strict, so ties keep the smaller column
                    // count.
                    if( bestColLayoutIndexIfAny < 0 ||
                            // Assessment criteria are ordered by importance below.
                            numColsLessThanMinFit < leastNumColsLessThanMinFit ||
                            (numColsLessThanMinFit == leastNumColsLessThanMinFit &&
                            (numColsLessThanMedianWidth < leastNumColsLessThanMedianWidth ||
                            (numColsLessThanMedianWidth == leastNumColsLessThanMedianWidth &&
                            colValue > bestColValue)))

                    ) {
                        bestColLayoutIndexIfAny = colLayoutIndex;
                        bestColValue = colValue;
                        leastNumColsLessThanMinFit = numColsLessThanMinFit;
                        leastNumColsLessThanMedianWidth = numColsLessThanMedianWidth;
                    }
                } else {
                    // Some column no longer gets its min fit width; fall back
                    // to the previous layout, if any, and stop iterating.
                    return ((colLayoutIndex > 0) ?
                            colLayouts[colLayoutIndex - 1] :
                                colLayout);
                }
            }

            // Reached only when every count passed; the first count always sets the best index, so
            // it is never -1 here.
            return colLayouts[bestColLayoutIndexIfAny];

        }

        // /////////////////////////////////////////////////////////////////////////
        // GREEDY ALLOCATION STRATEGY
        // /////////////////////////////////////////////////////////////////////////

        /**
         * 
         * @param colWidths
         *            The initial column widths, which are increased in place.
         *            Must be non-null and non-empty.
         * @return Non-null layout using the resulting column widths.
         */
        private UaTableColLayout applyGreedyAllocationStrategy(int[] colWidths) {
            // colWidths is grown in place and also used for the returned layout.
            final int numCols = colWidths.length;

            if( numCols <= 0 ) {
                throw new IllegalArgumentException();
            }

            // Separators are subtracted too; if the starting widths already exceed the row, this
            // is negative and no space is added.
            int remainingSpace = rowWidth - getTotalWidth(colWidths);

            // One calculator per column, reused each round with the current width.
            MaxVpuComputationAlgorithm[] maxVpuComputationAlgorithms =
                    new MaxVpuComputationAlgorithm[numCols];
            for( int i = 0; i < numCols; i++ ) {
                maxVpuComputationAlgorithms[i] = new MaxVpuComputationAlgorithm(colSet,
                        colSet.getCol(i));
            }

            WlArrayList maxVpuColumnList = new WlArrayList(numDataSources);

            // Each round allocates at least one unit, since both the column count and the increase
            // are checked positive below, so the loop ends.
            while( remainingSpace > 0 ) {
                int bestVpuColIndexSoFarIfAny = -1;
                float bestVpuIfAny = 0f;
                int minWidthIncreaseForBestVpuSoFar = 0;

                for( int i = 0; i < numCols; i++ ) {
                    MaxVpuComputationAlgorithm algorithm = maxVpuComputationAlgorithms[i];
                    algorithm.computeMaxVpu(remainingSpace, colWidths[i]);
                    float bestVpuForCol = algorithm.getBestVpu();
                    int minWidthIncreaseForCol = algorithm.getMinWidthIncreaseForBestVpu();

                    // Highest slope wins; ties go to the smaller minimum increase, then to the
                    // lower column index because later equal candidates do not replace.
                    if( bestVpuColIndexSoFarIfAny < 0 ||
                            bestVpuForCol > bestVpuIfAny ||
                            (bestVpuForCol == bestVpuIfAny &&
                            minWidthIncreaseForCol < minWidthIncreaseForBestVpuSoFar) ) {
                        bestVpuColIndexSoFarIfAny = i;
                        bestVpuIfAny = bestVpuForCol;
                        minWidthIncreaseForBestVpuSoFar = minWidthIncreaseForCol;
                    }
                }

                int minMaxWidthIncrease;

                // Adaptive approach to consolidate portions of the space that
                // must be used instead of allocating it to every column by even
                // amounts of width.
                maxVpuColumnList.clear();
                // A minimum above 1 is a jump; only that column is grown, by exactly the jump,
                // which computeMaxVpu kept within remainingSpace.
                if( minWidthIncreaseForBestVpuSoFar > 1 ) {
                    int minWidthIncreaseForBestVpuSoFarColumn = minWidthIncreaseForBestVpuSoFar;

                    minMaxWidthIncrease = minWidthIncreaseForBestVpuSoFarColumn;

                    Col col = colSet.getCol(bestVpuColIndexSoFarIfAny);
                    maxVpuColumnList.add(col);
                } else if( minWidthIncreaseForBestVpuSoFar > 0 ) {
                    // Gradual growth: every column with the same best slope (exact float match)
                    // and step 1 shares the space, each limited by the smallest maximum increase
                    // so none leaves its current range.
                    MaxVpuComputationAlgorithm algorithm = maxVpuComputationAlgorithms[bestVpuColIndexSoFarIfAny];
                    minMaxWidthIncrease = algorithm.getMaxWidthIncreaseForMaxVpu();
                    for( int i = 0; i < numCols; i++ ) {
                        MaxVpuComputationAlgorithm computedAlgorithm = maxVpuComputationAlgorithms[i];
                        if( computedAlgorithm.getBestVpu() == bestVpuIfAny &&
                                computedAlgorithm.getMinWidthIncreaseForBestVpu() == 1 ) {
                            int maxWidthIncreaseForMaxVpuColumn =
                                    computedAlgorithm.getMaxWidthIncreaseForMaxVpu();

                            if( maxWidthIncreaseForMaxVpuColumn < minMaxWidthIncrease ) {
                                minMaxWidthIncrease = maxWidthIncreaseForMaxVpuColumn;
                            }

                            Col col = colSet.getCol(i);
                            maxVpuColumnList.add(col);
                        }
                    }
                } else {
                    // Thrown when no column reported a positive width increase.
                    throw new RuntimeException();
                }

                int numMaxVpuColumns = maxVpuColumnList.getSize();

                if( numMaxVpuColumns <= 0 ) {
                    throw new RuntimeException();
                }

                if( minMaxWidthIncrease <= 0 ) {
                    throw new RuntimeException();
                }

                // Example: 3 columns, shared limit 5, 13 units left: 13 is allocated, 13 / 3 = 4
                // each with remainder 1, so widths grow by 5, 4, 4.
                int amountToAllocate =
                        Math.min(remainingSpace, numMaxVpuColumns * minMaxWidthIncrease);

                int amountToAllocateToAll = amountToAllocate / numMaxVpuColumns;
                int remainderToAllocate = amountToAllocate % numMaxVpuColumns;

                for( int k = 0; k < numMaxVpuColumns; k++ ) {
                    // Just allocate in the order in which the columns appear.
                    // It should be sufficiently fair over time.
                    int amountToAdd = amountToAllocateToAll + ((k < remainderToAllocate) ? 1 : 0);
                    Col col = (Col) maxVpuColumnList.get(k);
                    // colIndex equals the position in colWidths because columns are taken from the
                    // front of the ColSet.
                    colWidths[col.getColIndex()] += amountToAdd;
                    remainingSpace -= amountToAdd;
                }
            }

            // Specs take their sources from the first colWidths.length columns.
            return new UaTableColLayout(rowWidth, colSet.getColSpecs(colWidths));
        }

        // /////////////////////////////////////////////////////////////////////////

        private int computeNumColsLessThanMinFit(UaTableColLayout layout) {
            // Counts columns narrower than their min-fit width; a non-zero count stops the
            // iterative search.
            int countColsLessThanMinFit = 0;
            for( int i = 0, numCols = layout.getNumCols(); i < numCols; i++ ) {
                int colWidth = layout.getDefaultColWidth(i);
                int minFitWidth = colSet.getCol(i).getMinFitWidth();
                if( colWidth < minFitWidth ) {
                    countColsLessThanMinFit++;
                }
            }

            return countColsLessThanMinFit;
        }

        private int computeNumColsLessThanMedianWidth(UaTableColLayout layout) {
            // Counts columns narrower than their median non-empty cell width, the second
            // tie-breaker.
            int countColsLessThanMedian = 0;
            for( int i = 0, numCols = layout.getNumCols(); i < numCols; i++ ) {
                int colWidth = layout.getDefaultColWidth(i);
                int medianWidth = colSet.getCol(i).getMedianNonEmptyCellLabelWidth();
                if( colWidth < medianWidth ) {
                    countColsLessThanMedian++;
                }
            }

            return countColsLessThanMedian;
        }

        private float computeSumOfAllColValues(UaTableColLayout layout) {
            // Sums each column's value at its width in the layout.
            float valueAccum = 0f;

            for( int i = 0, numCols = layout.getNumCols(); i < numCols; i++ ) {
                int colWidth = layout.getDefaultColWidth(i);
                valueAccum += colSet.getCol(i).getColValue(colWidth);
            }

            return valueAccum;
        }

        private int getTotalWidth(int[] colWidths) {
            // Width of the columns plus the separators between them.
            int widthAccum = 0;
            for( int i = 0; i < colWidths.length; i++ ) {
                widthAccum += colWidths[i];
            }
            return widthAccum + getTotalColumnSeparation(colWidths.length);
        }

        private int getTotalColumnSeparation(int numCols) {
            // n columns have n - 1 gaps: 4 columns with separation 3 need 9.
            return (numCols > 0) ? columnSeparation * (numCols - 1) : 0;
        }
    }

    // /////////////////////////////////////////////////////////////////////////
    // PUBLIC METHODS
    // /////////////////////////////////////////////////////////////////////////

    /**
     * 
     * @see com.raltelin.up.ua.common.widget.table.UaTableColLayout.Algorithm#computeColLayout(com.raltelin.up.ua.common.widget.table.UaTableColLayoutConstraintSet,
     *      boolean, com.raltelin.up.ua.common.widget.table.UaTableColDataSource[],
     *      com.raltelin.up.ua.common.widget.table.UaTableColLayout.ColDataProvider,
     *      com.raltelin.up.ua.common.widget.table.UaTableColLayout.ColDataSelectionHistory,
     *      boolean)
     */
    @Override
    public UaTableColLayout computeColLayout(UaTableColLayoutConstraintSet constraintSet,
                                             boolean firstTableColMustBeFirstColDataSource,
                                             UaTableColDataSource[] colsForInfiniteWidthTable,
                                             UaTableColLayout.ColDataProvider dataProvider,
                                             UaTableColLayout.ColDataSelectionHistory colDataSelectionHistory,
                                             boolean layoutOverflowColumns) {
        // All the work happens in the Computation constructor; the layout it returns is never
        // null.
        Computation computation = new Computation(constraintSet,
                firstTableColMustBeFirstColDataSource, colsForInfiniteWidthTable,
                dataProvider, colDataSelectionHistory, layoutOverflowColumns);
        return computation.getColLayout();
    }
}
