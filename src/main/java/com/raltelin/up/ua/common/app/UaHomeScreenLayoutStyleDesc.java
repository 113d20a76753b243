/*
 * Describes the two supported home screen layouts, list and tile, each with a fixed ordinal and a
 * human-readable name. Both instances live in a nested holder class. The static getters return
 * that array, or its names in the same order, so index i of the names matches index i of the
 * styles. Tile is the default ordinal.
 */
package com.raltelin.up.ua.common.app;

public abstract class UaHomeScreenLayoutStyleDesc
{
    public static final int LIST_VIEW_ORDINAL = 0;
    public static final int TILE_VIEW_ORDINAL = 1;

    public String getHrName()
    {
        return this.hrName;
    }

    public int getOrdinal()
    {
        return this.ordinal;
    }

    public static final UaHomeScreenLayoutStyleDesc[] getSupportedStyles()
    {
        // Returns the shared array instance held by Constants, so every caller sees the same two
        // style objects.
        return Constants.SUPPORTED;
    }

    public static final String[] getSupportedStyleHrNames()
    {
        // The names array is sized from the styles array and filled in the same order.
        String[] hrNames = new String[Constants.SUPPORTED.length];

        for (int i = 0; i < hrNames.length; i++)
        {
            hrNames[i] = Constants.SUPPORTED[i].getHrName();
        }

        return hrNames;
    }

    public static int getDefaultStyleOrdinal()
    {
        return TILE_VIEW_ORDINAL;
    }

    ////////////////////////////////////////
    protected UaHomeScreenLayoutStyleDesc(int ordinal, String hrName)
    {
        // The name is required, but the ordinal is not range-checked.
        if (hrName == null)
        {
            throw new IllegalArgumentException();
        }

        this.ordinal = ordinal;
        this.hrName = hrName;
    }

    ////////////////////////////////////////
    private final int ordinal;
    private final String hrName;

    ////////////////////////////////////////
    private static final class Constants
    {
        /**
         * Array order follows the ordinals: SUPPORTED[LIST_VIEW_ORDINAL] is the list style and
         * SUPPORTED[TILE_VIEW_ORDINAL] is the tile style.
         */
        static final UaHomeScreenLayoutStyleDesc[] SUPPORTED =
        {
            new ForList(),
            new ForTiled()};
    }

    ////////////////////////////////////////
    public static final class ForList extends UaHomeScreenLayoutStyleDesc
    {
        public ForList()
        {
            super(LIST_VIEW_ORDINAL, "List View");
        }
    }

    ////////////////////////////////////////
    public static final class ForTiled extends UaHomeScreenLayoutStyleDesc
    {
        public ForTiled()
        {
            super(TILE_VIEW_ORDINAL, "Tile View");
        }
    }
}
