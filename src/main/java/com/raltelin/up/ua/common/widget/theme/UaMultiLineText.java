package com.raltelin.up.ua.common.widget.theme;

import com.raltelin.up.ua.common.platform.llui.UaGraphicsContext;
import com.raltelin.up.ua.common.platform.llui.UaLlUiPlatform;
import com.raltelin.util.ObjectUtil;
import com.raltelin.util.j2me.collections.J2meIntArrayList;

/**
 * Two-pass multiline text control for doing efficient text layout and
 * rendering. Can handle line breaks at whitespace characters.
 * 
 * <p>
 * <b>Design Notes</b>:
 * To avoid arbitrary calculation during rendering, this class does some state
 * caching, as follows:
 * <ul>
 * <li>lineBreakIndexList: after the text is laid out, contains the indices of
 * each line-break in the text String, not including the beginning of the
 * String.</li>
 * <li>lineWidthList: after the text is laid out, contains each of the
 * precomputed line widths for each corresponding line of text in the String.</li>
 * <li>layoutBreakIndexList: similar to lineBreakIndexList, except this list
 * includes extra breaks used to handle painting multiple fonts, don't rely on
 * the size/contents of this list.</li>
 * </ul>
 * </p>
 */
public final class UaMultiLineText {

    /**
     * Pixels between consecutive lines. The height formulas add it once per gap, so n lines take n
     * font heights plus n - 1 spacings.
     */
    private static final int LINE_SPACING = 1;

    private static final char[] WHITESPACE_CHARS = new char[] { ' ', '\t', '\n' };

    /**
     * With the hyphen as a separator, a line may end right after a hyphen, because a word's extent
     * includes its separator character.
     */
    private static final char[] SEP_CHARS = new char[] { //Separator chars...
    ' ', '\t', '\n', '-'
    };

    private static final FontProvider[] NO_SUBSTR_FONT_PROVIDERS = new FontProvider[0];

    private static final ImageProvider[] NO_IMAGE_PROVIDERS = new ImageProvider[0];

    /**
     * Start index of each line after the first. getNumLines is its size plus one. Only
     * updateLineLayout fills it.
     */
    private final J2meIntArrayList lineBreakIndexList = new J2meIntArrayList(4);

    /**
     * One width per line, so after a layout it holds one more entry than lineBreakIndexList. paint
     * indexes it by line number when centering.
     */
    private final J2meIntArrayList lineWidthList = new J2meIntArrayList(4);

    /**
     * Sorted union of line, font and image break indices. An index appears more than once when a
     * line break coincides with a font end or an image position.
     */
    private final J2meIntArrayList layoutBreakIndexList = new J2meIntArrayList(4);

    /**
     * Scratch output for measurement layouts, so measuring leaves the painted breaks untouched.
     * Measuring still overwrites largestFontHeight.
     */
    private final J2meIntArrayList tmpLineBreakIndexList = new J2meIntArrayList(4);

    private final UaThemeAttrs.ForFont.Provider defaultFontAttrsProvider;

    private FontProvider[] substrFontProviders;

    private ImageProvider[] imageProviders;

    private final char[] separatorChars;

    private final boolean truncateText;

    /**
     * Held with every '\n' replaced by ' '. The replacement is one-for-one, so break indices
     * computed on the unreplaced text still line up.
     */
    private String textIfAny;

    private int lineWidth, widthToExcludeFromFirstLine;

    private int largestFontHeight;

    /**
     * allowLineBreakOnHyphens picks SEP_CHARS over WHITESPACE_CHARS. The default font provider is
     * required and covers all text outside substring font ranges.
     */
    public UaMultiLineText(UaThemeAttrs.ForFont.Provider newDefaultFontAttrsProvider, boolean allowLineBreakOnHyphens, boolean newTruncateText) {
        if (newDefaultFontAttrsProvider == null)
            throw new IllegalArgumentException();
        this.defaultFontAttrsProvider = newDefaultFontAttrsProvider;
        this.substrFontProviders = NO_SUBSTR_FONT_PROVIDERS;
        this.imageProviders = NO_IMAGE_PROVIDERS;
        if (allowLineBreakOnHyphens) {
            this.separatorChars = SEP_CHARS;
        } else {
            this.separatorChars = WHITESPACE_CHARS;
        }
        this.truncateText = newTruncateText;
    }

    /**
     * Defaults: hyphen breaks allowed, and text left over after the last break is truncated when
     * painted.
     */
    public UaMultiLineText(UaThemeAttrs.ForFont.Provider newDefaultFontAttrsProvider) {
        this(newDefaultFontAttrsProvider, true, true);
    }

    public boolean isMultiline() {
        return getNumLines() > 1;
    }

    /**
     * Lays out into the scratch list with no first-line exclusion. Example: 3 lines of height 12
     * give 36 + 2 = 38. With null text or a non-positive width, no breaks are found, and the
     * result is one line at whatever largestFontHeight the last layout left.
     */
    public int getPreferredHeight(int newLineWidth, String newTextIfAny, int maxLines, boolean breakLongWords) {
        J2meIntArrayList breakList = layoutText(newLineWidth, 0, newTextIfAny, maxLines, breakLongWords);
        int size = breakList.getSize() + 1;
        return (largestFontHeight * size) + ((size - 1) * LINE_SPACING);
    }

    public int getRequiredHeight() {
        //1. If there is no text at all, return 0...
        if (this.textIfAny == null || this.textIfAny.length() <= 0)
            return 0;

        // Same total as getPreferredHeight, counted per line: with height 12 and 3 lines, (12 + 1)
        // * 3 - 1 = 38.
        return ((largestFontHeight + LINE_SPACING) * getNumLines()) - LINE_SPACING;
    }

    /**
     * Widest line of the last updateLineLayout. Measurement calls do not change lineWidthList.
     */
    public int getRequiredWidth() {
        //1. If there is no text at all, return 0...
        if (this.textIfAny == null)
            return 0;

        //2. Return the max line width for the text...
        int max = 0;
        final int size = this.lineWidthList.getSize();
        for (int i = 0; i < size; i++) {
            final int wi = this.lineWidthList.get(i);
            if (wi > max)
                max = wi;
        }
        return max;
    }

    public void updateLineLayout(int newLineWidth, int newWidthToExcludeFromFirstLine, String newTextIfAny) {
        this.updateLineLayout(newLineWidth, newWidthToExcludeFromFirstLine, newTextIfAny, 0, true);
    }

    public void updateLineLayout(int newLineWidth, int newWidthToExcludeFromFirstLine, String newTextIfAny, int maxLines, boolean breakLongWords) {
        this.updateLineLayout(newLineWidth, newWidthToExcludeFromFirstLine, newTextIfAny, maxLines, breakLongWords, null, null);
    }

    public void updateLineLayout(int newLineWidth, int newWidthToExcludeFromFirstLine, String newTextIfAny, int maxLines, boolean breakLongWords, FontProvider[] substrFontProvidersIfAny) {
        this.updateLineLayout(newLineWidth, newWidthToExcludeFromFirstLine, newTextIfAny, maxLines, breakLongWords, substrFontProvidersIfAny, null);
    }

    /**
     * Builds the layout that paint uses. maxLines 0 means no limit on the number of lines.
     */
    public void updateLineLayout(int newLineWidth, int newWidthToExcludeFromFirstLine, String newTextIfAny, int maxLines, boolean breakLongWords, FontProvider[] substrFontProvidersIfAny, ImageProvider[] imageProvidersIfAny) {
        //1. If the text has not changed, then there is no need to update line layout...
        if (this.lineWidth == newLineWidth && this.widthToExcludeFromFirstLine == newWidthToExcludeFromFirstLine && ObjectUtil.refEquals(this.textIfAny, newTextIfAny)) {
            return;
        }

        this.lineWidth = newLineWidth;
        this.widthToExcludeFromFirstLine = newWidthToExcludeFromFirstLine;
        // Null text is kept as null and lays out as no breaks.
        // Newlines are not forced breaks; layout treats them as ordinary separators.
        this.textIfAny = (newTextIfAny == null) ? null : newTextIfAny.replace('\n', ' ');
        this.substrFontProviders = (substrFontProvidersIfAny == null) ? NO_SUBSTR_FONT_PROVIDERS : substrFontProvidersIfAny;
        this.imageProviders = (imageProvidersIfAny == null) ? NO_IMAGE_PROVIDERS : imageProvidersIfAny;
        //2. Update line layout...
        this.layoutText(newLineWidth, newWidthToExcludeFromFirstLine, newTextIfAny, maxLines, breakLongWords, this.substrFontProviders, this.imageProviders, this.lineBreakIndexList, this.layoutBreakIndexList, this.lineWidthList);
    }

    /**
     * Finds the narrowest width at which the text takes numLines lines, measured with the default
     * font only. Substring fonts and images are ignored. This overwrites largestFontHeight and the
     * scratch list.
     */
    public int getRequiredWidthForNumLines(String newText, int numLines) {
        //1. The max width should be the full width...
        int maxW = getFont().getTextWidth(newText);

        //2. If only 1 line, then the answer is just the text width...
        if (numLines == 1)
            return maxW;

        //3. Binary search...
        int minW = 0;
        // minW stays on the rejected side of the test below and maxW on the accepted side; the
        // loop stops when they are adjacent. Example: from 0 and 200, the first probe is 100.
        while ((minW + 1) < maxW) {
            //a) Calculate the midpoint of the current max/min values,
            //   and see if the multiline text with the current numLines 
            //   fits...
            int midW = (minW + maxW) / 2;
            // breakLongWords is false, so a word wider than the probe is never split. numLines + 1
            // caps the breaks at numLines, which is reached only when more lines are needed.
            J2meIntArrayList midWBreakList = this.layoutText(midW, 0, newText, numLines + 1, false);

            //b) Check to see if the break breaks were not all met, and
            //   if not, then still too narrow...
            if (midWBreakList.getSize() >= numLines) {
                minW = midW;
            } else { //We made all the breaks, and it was not too wide...
                maxW = midW;
            }
        }
        return maxW;
    }

    /**
     * Takes effect at the next paint, with no relayout, so the end indices must match the breaks
     * already in layoutBreakIndexList. paint reads the array's length, so null is not mapped to an
     * empty array here as updateLineLayout does.
     */
    public void setSubstringFontAttrs(FontProvider[] newSubstrFontProviders) {
        this.substrFontProviders = newSubstrFontProviders;
    }

    public void paint(UaGraphicsContext g, int x, int y) {
        this.paint(g, x, y, false);
    }

    public void paint(UaGraphicsContext g, int x, int y, boolean isCentered) {
        //1. If there is no text at all, then return...
        if (this.textIfAny == null || this.textIfAny.length() <= 0)
            return;

        //2. Figure out the correct first font to use, including which substring 
        //   font to use when, if any.  substrFontIdx may be -1 if are not using
        //   any special font...
        int currFontIdx = -1;
        // Substring fonts apply in array order, the first starting at index 0. Each runs up to its
        // end index, and the default font follows the last one.
        if (this.substrFontProviders.length > 0)
            currFontIdx = 0;

        int currImgIdx = -1;
        if (this.imageProviders.length > 0)
            currImgIdx = 0;

        //a) If have a currFont, then use that...
        UaThemeAttrs.ForFont currFontAttrs;
        if (currFontIdx >= 0)
            currFontAttrs = this.substrFontProviders[currFontIdx].getFontAttrsProvider().getAttrs();

        //b) Otherwise, use the default...
        else
            currFontAttrs = this.defaultFontAttrsProvider.getAttrs();
        UaLlUiPlatform.Font currFont = currFontAttrs.getFont();

        //c) Prepare the drawable for the current font...
        UaTheme.prepDrawableForText(g, currFontAttrs);

        //4. Initialize tracking of where in the string we are...
        final int strLen = this.textIfAny.length();
        int currSrcIdx = 0;

        //5. Track what line number we are on...
        int currLine = 0;

        //6. Get the number of line breaks in the text, including any font breaks...
        int numLineBreaks = this.layoutBreakIndexList.getSize();

        //7. Track the start X position for the next line...
        int startX = x + this.widthToExcludeFromFirstLine;
        // Centering uses the full graphics width and ignores both x and
        // widthToExcludeFromFirstLine.
        if (isCentered)
            startX = (g.getWidth() - this.lineWidthList.get(currLine)) / 2;

        //8. Track the start Y position for the next line...
        int currY = y;

        //9. Keep track of the height of the current font...
        int lineHeight = currFont.getHeight();

        //10. Draw the text...
        for (int i = 0; (i < numLineBreaks) && (currSrcIdx < strLen); i++) {
            // A font end is checked before an image index, and both before a line break. When one
            // index serves two roles, the sorted list holds it twice. The first occurrence
            // switches font or draws the image; the second, with empty text, starts the new line.
            final int currBreakIdx = layoutBreakIndexList.get(i);
            // A break past the text length ends the loop, and step 11 draws the remaining text.
            if (currBreakIdx > strLen) {
                break;
            }

            //a) Calculate how long of a string we are about to draw...
            int currTextLen = currFont.getTextWidth(this.textIfAny, currSrcIdx, currBreakIdx);

            //b) Draw the current string...
            if (currTextLen > 0) {
                g.drawText(this.textIfAny, currSrcIdx, currBreakIdx, startX, currY);
            }

            //c) We've drawn this string, so update our position in the string...
            currSrcIdx = currBreakIdx;

            //d) If we've rendered a font break, then update the current font...
            if (currFontIdx >= 0 && currBreakIdx == this.substrFontProviders[currFontIdx].getEndIndex()) {
                //i. Update the current X position...
                startX += currTextLen;

                //ii. Figure out the current font we are drawing with, if any...
                currFontIdx++;
                //a. If there are no more font indexes, then go back to default font...
                if (currFontIdx >= this.substrFontProviders.length) {
                    currFontIdx = -1;
                    currFontAttrs = this.defaultFontAttrsProvider.getAttrs();

                    //b. Otherwise, this is the next font to render with...
                } else {
                    currFontAttrs = this.substrFontProviders[currFontIdx].getFontAttrsProvider().getAttrs();
                }
                currFont = currFontAttrs.getFont();

                //iii. Prepare the drawable for the current font...
                UaTheme.prepDrawableForText(g, currFontAttrs);

                //iv. Use the height of the new font from now on...
                lineHeight = currFont.getHeight();
            } else if (currImgIdx >= 0 && currBreakIdx == this.imageProviders[currImgIdx].getIndexInText()) {
                //i. Update the current X position...
                startX += currTextLen; //text before img
                // The image goes after the text up to its index. x then moves past it, so the
                // following text starts at its right edge.
                UaLlUiPlatform.Image img = this.imageProviders[currImgIdx].getImage(); //get the img
                // Centered on the current font's height: a line height of 14 and an image 10 high
                // give an offset of 2. A taller image gives a negative offset and rises above
                // currY.
                int imgY = currY + ((lineHeight - img.getHeight()) / 2); //position img in center
                g.drawImage(img, startX, imgY); //draw it
                startX += img.getWidth();
                currImgIdx++;
                if (currImgIdx >= this.imageProviders.length) {
                    currImgIdx = -1;
                }
            } else { //g. Otherwise, go to the next line...
                // lineWidthList holds one width per line, so currLine stays in range while the
                // breaks come from the same layout.
                currLine++;
                if (isCentered)
                    startX = (g.getWidth() - this.lineWidthList.get(currLine)) / 2;
                else
                    startX = x;
                // Lines advance by the height of the font active at the break, not by the
                // largestFontHeight that the height methods use.
                currY += lineHeight + LINE_SPACING;
            }
        }

        //11. Draw the rest of the text, if any...
        if (currSrcIdx < strLen) {
            // Text after the last break. With truncation it is limited to the space between startX
            // and the right edge of the graphics.
            if (this.truncateText) {
                UaTheme.drawTruncatedText(g, this.textIfAny, currSrcIdx, strLen, startX, currY, g.getWidth() - startX);
            } else {
                g.drawText(this.textIfAny, currSrcIdx, strLen, startX, currY);
            }
        }
    }

    /**
     * Measurement-only layout: no substring fonts or images, results go to tmpLineBreakIndexList,
     * and no layout-break or width lists are filled.
     */
    private J2meIntArrayList layoutText(int newLineWidth, int newWidthToExcludeFromFirstLine, String newTextIfAny, int maxLines, boolean breakLongWords) {
        return this.layoutText(newLineWidth, newWidthToExcludeFromFirstLine, newTextIfAny, maxLines, breakLongWords, NO_SUBSTR_FONT_PROVIDERS, NO_IMAGE_PROVIDERS, this.tmpLineBreakIndexList, null, null);
    }

    /**
     * Greedy layout. Each loop pass consumes a font range end, an image position, or a whole word
     * including its trailing separator. An overflowing word moves to a new line, or, when it is
     * alone on its line, is cut character by character.
     */
    private J2meIntArrayList layoutText(final int newLineWidth, final int newWidthToExcludeFromFirstLine, final String newTextIfAny, final int maxLines, final boolean breakLongWords, final FontProvider[] substrFontProviders, final ImageProvider[] imageProviders, final J2meIntArrayList lineBreakIndexList, final J2meIntArrayList layoutBreakIndexListIfAny, final J2meIntArrayList lineWidthListIfAny) {
        //1. Clear the line break list...
        lineBreakIndexList.clear();

        //2. Clear the pass break list (which may be null)...
        if (layoutBreakIndexListIfAny != null) {
            // Cleared even when the method returns early below, so null text or a non-positive
            // width leaves no stale breaks or widths.
            layoutBreakIndexListIfAny.clear();
        }
        //3. Clear the pass width list (which may be null)...
        if (lineWidthListIfAny != null) {
            lineWidthListIfAny.clear();
        }
        //4. If we don't have any text or the view is too narrow, then no lines...
        if (newTextIfAny == null || newLineWidth <= 0)
            return lineBreakIndexList;

        //5. Defaults...
        int currLineWidth = newLineWidth - newWidthToExcludeFromFirstLine;
        int startIdx = 0;
        // Index just past the last whole word placed on the current line. It equals startOfLineIdx
        // while the line holds no whole word.
        int lastWordBreakIdx = 0;
        // maxLines 0 gives -1, which the list size never equals, so all text is laid out. maxLines
        // 3 stops after 2 breaks; maxLines 1 stops before any.
        int maxBreaks = maxLines - 1;
        int startOfLineIdx = 0;

        //6. Track the current font and substring index we are on...
        int substrFontIdx = -1;
        if (substrFontProviders.length > 0)
            substrFontIdx = 0;

        int substrImgIdx = -1;
        if (imageProviders.length > 0)
            substrImgIdx = 0;

        //7. Track the current width of the line...
        int currLineSoFar = 0;
        // Line width up to lastWordBreakIdx, which leaves the line when it breaks there.
        int lastWordBreakWidthSoFar = 0;

        //8. Figure out the correct first font to use, including which substring 
        //   font to use when, if any...
        //a) If we have a currFont, then use that...
        UaThemeAttrs.ForFont currFontAttrs;
        if (substrFontIdx >= 0)
            currFontAttrs = substrFontProviders[substrFontIdx].getFontAttrsProvider().getAttrs();

        //b) Otherwise, use the default...
        else
            currFontAttrs = this.defaultFontAttrsProvider.getAttrs();
        UaLlUiPlatform.Font currFont = currFontAttrs.getFont();

        //9. Track the maximum max font height...
        int maxFontHeight = currFont.getHeight();

        //10. Read through the entire string...
        while (startIdx < newTextIfAny.length()) {
            //a) Stop if we have reached the breaks wanted, if any.  Note that
            //   if maxLines is 0, then this is always false, and so only
            //   break out of this loop if we've hit the last line...
            if (lineBreakIndexList.getSize() == maxBreaks)
                break;

            //b) Figure out everything we need to know to get the width of this word...
            //i. Figure out where the next separator is, 
            //   which means the end of next word...
            int nextSepIdx = findIndexOf(newTextIfAny, this.separatorChars, startIdx);
            // With no separator left, the word runs to the last character, so nextWordSkip becomes
            // the text length.
            if (nextSepIdx < 0)
                nextSepIdx = (newTextIfAny.length() - 1);

            //ii. Figure out which font the next word extends too, if any...
            int nextFontBreakIdx = -1;
            // A font end at or before the separator cuts the word there. Its width is added, but
            // lastWordBreakIdx stays put, so a line never breaks at a font boundary inside a word.
            if (substrFontIdx >= 0)
                nextFontBreakIdx = substrFontProviders[substrFontIdx].getEndIndex();

            //iii.If the next font break is before the end of the next word,
            //    then need to break on the font break...
            if (nextFontBreakIdx >= 0 && nextFontBreakIdx <= nextSepIdx) {
                //a. If possible, record this first font break as a layout break to be reported...
                if (layoutBreakIndexListIfAny != null) {
                    layoutBreakIndexListIfAny.add(nextFontBreakIdx);
                }

                //b. Calculate the width of this substring...
                int substrBreakW = currFont.getTextWidth(newTextIfAny, startIdx, nextFontBreakIdx);

                //d. Update the currently width used on our line so far...
                currLineSoFar += substrBreakW;

                //e. Update the positioning markers to the end of this substring...
                //   and then update the font...
                startIdx = nextFontBreakIdx;
                substrFontIdx++;
                //i. If there are no more font indexes, then go back to default font...
                if (substrFontIdx < substrFontProviders.length) {
                    currFontAttrs = substrFontProviders[substrFontIdx].getFontAttrsProvider().getAttrs();
                } else {
                    substrFontIdx = -1;
                    currFontAttrs = this.defaultFontAttrsProvider.getAttrs();
                }
                currFont = currFontAttrs.getFont();

                //ii. If this font's max height is > previous max height, then update it...
                if (currFont.getHeight() > maxFontHeight) {
                    maxFontHeight = currFont.getHeight();
                }

                //f. Otherwise, simply process the next word...
            } else {
                //i. Figure out where the next image is, if any...
                int nextImgBreakIdx = -1;
                // An image at or before the separator is handled like a font end, adding the text
                // before it plus the image width.
                if (substrImgIdx >= 0)
                    nextImgBreakIdx = imageProviders[substrImgIdx].getIndexInText();

                //ii. If the next image is before the end of the next word,
                //    then need to break on the image...
                if (nextImgBreakIdx >= 0 && nextImgBreakIdx <= nextSepIdx) {
                    //a. If possible, record this image break as a layout break to be reported...
                    if (layoutBreakIndexListIfAny != null) {
                        layoutBreakIndexListIfAny.add(nextImgBreakIdx);
                    }

                    //b. Calculate the width of this substring...
                    int substrBreakW = currFont.getTextWidth(newTextIfAny, startIdx, nextImgBreakIdx);

                    //c. Figure out the width of the image...
                    int imageWidth = imageProviders[substrImgIdx].getImage().getWidth();

                    //d. Update the currently width used on our line so far...
                    currLineSoFar += substrBreakW + imageWidth;

                    //e. Update the positioning markers to the end of this substring...
                    //   and then update the image...
                    startIdx = nextImgBreakIdx;
                    substrImgIdx++;
                    if (substrImgIdx >= imageProviders.length) {
                        substrImgIdx = -1;
                    }

                    //iii. We are allowed to add the entire word to the line...
                } else {
                    // The word's extent includes its separator, so its width counts the trailing
                    // space or hyphen, and the next word starts just after it.
                    int nextWordSkip = nextSepIdx + 1;
                    int nextWordW = currFont.getTextWidth(newTextIfAny, startIdx, nextWordSkip);
                    // Compared with currLineWidth, which is reduced by widthToExcludeFromFirstLine
                    // until the first overflow.
                    int proposedLineW = currLineSoFar + nextWordW;
                    //a. If the word would not fit, then we need to figure out where
                    //   we can break the string...
                    if (proposedLineW > currLineWidth) {
                        //i. If the line already has words on it, then start the next word...
                        //   at the start of the next line.  If the next word is equal to 
                        //   the line we've already seen, then splice it to fit...
                        if (lastWordBreakIdx > startOfLineIdx) {
                            //i. Record the break...
                            lineBreakIndexList.add(lastWordBreakIdx);

                            //ii.Add the break to the pass break list, if allowed...
                            if (layoutBreakIndexListIfAny != null) {
                                layoutBreakIndexListIfAny.add(lastWordBreakIdx);
                            }

                            //iii. Record the width...
                            if (lineWidthListIfAny != null) {
                                lineWidthListIfAny.add(lastWordBreakWidthSoFar);
                            }

                            //iii. Update any state needed for the next line...
                            currLineSoFar -= lastWordBreakWidthSoFar;
                            // currLineSoFar keeps only the width placed after the last word break,
                            // which carries to the new line: 90 used with 80 up to the break
                            // leaves 10. startIdx is not advanced, so the overflowing word is
                            // measured again on the new line.
                            lastWordBreakWidthSoFar = 0;
                            startOfLineIdx = lastWordBreakIdx;

                            //ii. Otherwise, the next word alone will not fit on an entire line...
                        } else if (lastWordBreakIdx == startOfLineIdx) {
                            // Trimming compares with the full newLineWidth. With breakLongWords
                            // false nothing is trimmed, and the break falls after the whole word,
                            // which then stays wider than the line.
                            int breakIdxUntilDo = nextWordSkip;

                            //i. We need to keep breaking this word until the first part of it fits,
                            //   if breaking is allowed.  It can happen that not a single character can fit...
                            while (proposedLineW > newLineWidth && breakIdxUntilDo > startOfLineIdx + 1 && breakLongWords) {
                                breakIdxUntilDo--;
                                // Each step drops one character from the end and re-measures from
                                // the line start.
                                nextWordW = currFont.getTextWidth(newTextIfAny, startOfLineIdx, breakIdxUntilDo);
                                proposedLineW = currLineSoFar + nextWordW;
                            }

                            //ii. If we were able to break the word, then we record the split and
                            //    then try and place the rest of the word on the line, if anything...
                            //    was actually skipped...
                            if (breakIdxUntilDo < newTextIfAny.length()) {
                                //i. Record this as a break...
                                lineBreakIndexList.add(breakIdxUntilDo);

                                //ii. Add the break to the pass break list, if allowed...
                                if (layoutBreakIndexListIfAny != null) {
                                    layoutBreakIndexListIfAny.add(breakIdxUntilDo);
                                }

                                //iii. Also, record the width...
                                if (lineWidthListIfAny != null) {
                                    // The trimmed width, or the whole word's width when nothing
                                    // was trimmed.
                                    lineWidthListIfAny.add(proposedLineW);
                                }

                                //iv. Update the state for the next line...
                                currLineSoFar = 0;
                                lastWordBreakWidthSoFar = 0;
                                // The next line starts at the cut, so the rest of the word is laid
                                // out from there.
                                startOfLineIdx = startIdx = lastWordBreakIdx = breakIdxUntilDo;

                                //iii. Otherwise, we've broken off the first part of the word all the
                                //     way up to the end of the word, and this word is a monster word.
                            } else {
                                // Reached only when nothing was trimmed and the word ends the
                                // text. Layout stops, and the last line is reported at the full
                                // line width.
                                startIdx = breakIdxUntilDo;
                                currLineSoFar = newLineWidth;
                            }
                        }
                        // After the first overflow, every further line uses the full width.
                        currLineWidth = newLineWidth;

                        //b. Otherwise, keep building up a line of words...
                    } else {
                        //i. This is now the last known word break index,
                        //   and previously to this was the last known
                        //   line break index...
                        startIdx = nextWordSkip;
                        // The next word starts after the separator; a later overflow breaks here.
                        lastWordBreakIdx = startIdx;

                        //ii. We've fully read this word and we are fitting the entire word
                        //   on this line...
                        currLineSoFar += nextWordW;

                        //iii.Remember the width so far of this word for the next line, if any...
                        lastWordBreakWidthSoFar = currLineSoFar;
                    }
                }
            }
        }

        //11. Add the last line as a line width, if allowed...
        if (lineWidthListIfAny != null) {
            // Width of the last line, completing one width per line.
            lineWidthListIfAny.add(currLineSoFar);
        }

        //12. If we have a pass list to fill in, then sort it, with
        //    font breaks possibly in the list...
        if (layoutBreakIndexListIfAny != null) {
            // A line break at lastWordBreakIdx can be appended after font or image breaks that lie
            // beyond it. paint walks the list in order, so it is sorted.
            layoutBreakIndexListIfAny.sort();
        }

        //13. Save the last max font height...
        this.largestFontHeight = maxFontHeight;

        //12. Return all the found line/substring font breaks...
        return lineBreakIndexList;
    }

    private int getNumLines() {
        return lineBreakIndexList.getSize() + 1;
    }

    /**
     * Lowest index at or after startIdx of any of sepChars, or -1 if none. Example: in "a-b c"
     * from 0, this gives 1 with SEP_CHARS and 3 with WHITESPACE_CHARS.
     */
    private int findIndexOf(String line, char[] sepChars, int startIdx) {
        //1. Track the lowest seen index of the characters we are looking for...
        int lowestSeen = line.length();

        //2. Look through all the break characters, and find the one
        //   closest to the beginning of the line after the start index...
        for (int i = 0; i < sepChars.length; i++) {
            //a) Look forward from the start index for the i'th separator char...
            int idx = line.indexOf(sepChars[i], startIdx);

            //b) See if the index for that separator is now lowest...
            if (idx >= 0 && idx < lowestSeen) {
                lowestSeen = idx;
            }
        }

        //14. If we have seen the character at the end of the string, then return -1
        //    since must have not seen any separators...
        if (lowestSeen >= line.length()) {
            lowestSeen = -1;
        }

        return lowestSeen;
    }

    private boolean getIsWhitespace(char c) {
        return (c == ' ' || c == '\t' || c == '\n');
    }

    /**
     * Default font only, so substring fonts do not affect getRequiredWidthForNumLines.
     */
    private UaLlUiPlatform.Font getFont() {
        return this.defaultFontAttrsProvider.getAttrs().getFont();
    }

    /**
     * An image placed at a character index of the text. Layout adds its width to the line at that
     * index, and the index must not be negative.
     */
    public static final class ImageProvider {

        private final UaLlUiPlatform.Image image;

        private final int indexInText;

        public ImageProvider(UaLlUiPlatform.Image newImage, int newIndexInText) {
            if (newImage == null || newIndexInText < 0) {
                throw new IllegalArgumentException();
            }

            this.image = newImage;
            this.indexInText = newIndexInText;
        }

        public UaLlUiPlatform.Image getImage() {
            return this.image;
        }

        public int getIndexInText() {
            return this.indexInText;
        }

    }

    /**
     * A font used from the previous provider's end index, or 0 for the first, up to this end
     * index. Providers are consumed in array order, so end indices should ascend.
     */
    public static final class FontProvider {

        private final UaThemeAttrs.ForFont.Provider fontAttrsProvider;

        //Note: This is end-exclusive...
        private final int endIndex;

        public FontProvider(UaThemeAttrs.ForFont.Provider newFontAttrsProvider, int newEndIndex) {
            if (newFontAttrsProvider == null || newEndIndex < 0)
                throw new IllegalArgumentException();
            this.fontAttrsProvider = newFontAttrsProvider;
            this.endIndex = newEndIndex;
        }

        public UaThemeAttrs.ForFont.Provider getFontAttrsProvider() {
            return this.fontAttrsProvider;
        }

        public int getEndIndex() {
            return this.endIndex;
        }

    }

}
