/*
 * Builds the parameters for a multi-dimensional table widget from an element whose children come
 * in a fixed order. The first child is the list of join dimension ids, the next is the relations
 * container, and an optional third is the default bookmark. The join dimension list is built
 * first; each relation's dimension list is then derived from it. Both feed an MddDefinition, which
 * the default bookmark parse depends on. Tabular settings and the common context come from the
 * superclass.
 */
package com.raltelin.up.ua.common.widget.parser.param;

import com.raltelin.up.ua.UpsUaXmlNamespace;
import com.raltelin.up.ua.common.action.Action;
import com.raltelin.up.ua.common.action.ConfigureJoinAction;
import com.raltelin.up.ua.common.action.RowDetailsAction;
import com.raltelin.up.ua.common.mdd.MddDefinition;
import com.raltelin.up.ua.common.mdd.MddServerBookmark;
import com.raltelin.up.ua.common.mdd.MddXmlUtils;
import com.raltelin.up.ua.common.mdd.RdRel;
import com.raltelin.up.ua.common.rd.RdRelList;
import com.raltelin.up.ua.common.rd.RdTableConfigSpec;
import com.raltelin.up.ua.common.rd.dim.RdDimList;
import com.raltelin.up.ua.common.rd.dim.RdDimNamespace;
import com.raltelin.up.ua.common.util.CommaSeparatedValues;
import com.raltelin.up.ua.common.widget.hl.ContainerUaHlWidget;
import com.raltelin.up.ua.common.xml.parser.Document;

public final class MddCreationParams extends TabularWidgetCreationParams {

    private final MddDefinition mddDef;
    private final ConfigureJoinAction configJoinAction;
    private final MddServerBookmark defaultBookmark;

    public MddCreationParams(final Document d, final int elementId, final Action.Context actionContext,
            final ConfigureJoinAction.Controls configJoinActionControls,
            final RowDetailsAction.ControlsFromApp rowDetailsActionControls,
            final RdDimNamespace.WithJoinRelFactory dsDimStateWithJoinRelFactory,
            final ContainerUaHlWidget parentContainer) {
        super(d, elementId, actionContext, rowDetailsActionControls, parentContainer);
        // dimension definition
        final int dimIdList = d.getFirstChild(elementId);
        final String joinRelDimIds[] = parseDimIdsList(d, dimIdList);
        final RdDimList joinRelDimList = dsDimStateWithJoinRelFactory.createListOfDimsInJoinRel(joinRelDimIds);
        // relation definitions
        final int relationsNode = d.getNextSibling(dimIdList);
        // Iterates only the relation-named children of the relations container.
        final Document.Iterator rel = d.iterator(relationsNode, UpsUaXmlNamespace.NNI_RELATION);
        final int numRelations = d.getIntAttrValue(elementId, UpsUaXmlNamespace.IA_MDD_NUM_RELATIONS, 0);
        // The array is sized from the count attribute (0 when absent), so the number of relation
        // children must not exceed it.
        final RdRel[] rels = new RdRel[numRelations];
        int relCount = 0;
        while (rel.hasNext()) {
            final int relNode = rel.next();
            String relName = d.getAttributeValue(relNode, UpsUaXmlNamespace.IA_RELATION_NAME);
            // A relation without a name gets "?" so that later code always has a non-null name.
            if (relName==null) {
                relName = "?";
            }
            final String relId = d.getAttributeValue(relNode, UpsUaXmlNamespace.IA_RELATION_ID);
            final int relDimIdList = d.getFirstChild(relNode);
            final String relDimIds[] = parseDimIdsList(d, relDimIdList);
            // Each relation's dimensions are expressed relative to the join relation's dimension
            // list.
            final RdDimList relDimList = dsDimStateWithJoinRelFactory.createListOfDimsInRel(joinRelDimList, relDimIds);
            rels[relCount] =  dsDimStateWithJoinRelFactory.getOrCreateRel(relId, relName, relDimList);
            relCount++;
        }
        //define MddDefinition
        final boolean hasHiddenDim = d.getBooleanAttrValue(elementId, UpsUaXmlNamespace.IA_MDD_HAS_HIDDEN_ROW_INDEX_DIM, false);
        // The dimension state comes from the same factory that created the dimension lists, so the
        // definition and its dimensions share it.
        mddDef = new MddDefinition(joinRelDimList, RdRelList.fromRelArray(rels),
                dsDimStateWithJoinRelFactory.getDimState(), hasHiddenDim);

        // create configure join action
        this.configJoinAction = new ConfigureJoinAction(actionContext, configJoinActionControls);
        // create default bookmark
        final int defaultBookmarkEl = d.getNextSibling(relationsNode);
        // If no sibling follows the relations node (-1), a default bookmark is created from the
        // label and the definition instead of being parsed.
        this.defaultBookmark = (defaultBookmarkEl!=-1 ? MddXmlUtils.parseBookmarkXml(d, defaultBookmarkEl, mddDef) :
                MddServerBookmark.createAny(getLabel(), mddDef));
    }

    public MddDefinition getMddDefinition() {
        return mddDef;
    }

    public ConfigureJoinAction getConfigureTableAction() {
        return configJoinAction;
    }

    public RdDimNamespace getDimState() {
        return getMddDefinition().getDimState();
    }

    public int getNumChangingColumns() {
        // One fewer than the maximum number of displayed columns; for example, 5 gives 4.
        return (getMaxNumDisplayedColumns()-1);
    }

    public RdTableConfigSpec createDefaultTableConfigSpec() {
        return RdTableConfigSpec.createFromBookmark(getLabel(), defaultBookmark);
    }

    ////////////////////////////////////////

    private String[] parseDimIdsList(final Document d, final int dimListNode) {
        // The declared count, 0 when absent, sizes the parser for the comma-separated ids
        // attribute.
        final int numDims = d.getIntAttrValue(dimListNode, UpsUaXmlNamespace.IA_DIM_ID_LIST_NUM_DIMENSIONS, 0);
        final CommaSeparatedValues parser = new CommaSeparatedValues(numDims);
        return parser.parse(d.getAttributeValue(dimListNode, UpsUaXmlNamespace.IA_DIM_ID_LIST_DIM_IDS));
    }
}
