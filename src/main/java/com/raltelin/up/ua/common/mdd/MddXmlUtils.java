package com.raltelin.up.ua.common.mdd;

import com.raltelin.up.ua.UpsUaXmlNamespace;
import com.raltelin.up.ua.common.rd.RdRelList;
import com.raltelin.up.ua.common.rd.dim.RdDim;
import com.raltelin.up.ua.common.rd.dim.RdDimList;
import com.raltelin.up.ua.common.rd.dim.RdDimValueSelMap;
import com.raltelin.up.ua.common.util.CommaSeparatedValues;
import com.raltelin.up.ua.common.xml.parser.Document;
import com.raltelin.util.j2me.collections.WlArrayList;

/**
 * Reads the MDD parts of a frame definition.
 */
public final class MddXmlUtils {
	private MddXmlUtils() {
	}

	/**
	 * Reads an MDD's default table layout: the element (following the MDD's relations) holds a
	 * relation element (id attribute) for each joined relation, then a dimIdList with the column
	 * dimension (none or one id), then a dimIdList with the fixed dimensions. Unknown ids throw.
	 */
	public static MddServerBookmark parseBookmarkXml(final Document d, final int bookmarkEl, final MddDefinition mddDef) {
		final RdRelList rels = mddDef.getRelSet();
		final RdDimList dims = mddDef.getJoinRelDimSet();
		final WlArrayList joinRels = new WlArrayList(4);
		final WlArrayList dimIdLists = new WlArrayList(2);
		final int[] children = d.getElementChildren(bookmarkEl);
		for (int i = 0; i < children.length; i++) {
			final int nni = d.getNodeNameIndex(children[i]);
			if (nni == UpsUaXmlNamespace.NNI_RELATION) {
				final String relId = d.getAttributeValue(children[i], UpsUaXmlNamespace.IA_RELATION_ID);
				final RdRel relIfAny = rels.getRelByIdIfAny(relId);
				if (relIfAny == null) {
					throw new IllegalArgumentException("Unknown relation (" + relId + ") in MDD layout.");
				}
				joinRels.add(relIfAny);
			} else if (nni == UpsUaXmlNamespace.NNI_DIM_ID_LIST) {
				final int numDims = d.getIntAttrValue(children[i], UpsUaXmlNamespace.IA_DIM_ID_LIST_NUM_DIMENSIONS, 0);
				dimIdLists.add((numDims == 0) ? new String[0]
					: new CommaSeparatedValues(numDims).parse(d.getAttributeValue(children[i], UpsUaXmlNamespace.IA_DIM_ID_LIST_DIM_IDS)));
			}
		}
		final RdRelList joinRelSet = joinRels.getIsEmpty() ? RdRelList.fromRel(rels.getRel(0)) : RdRelList.fromRelList(joinRels);
		final String[] colDimIds = (dimIdLists.getSize() > 0) ? (String[]) dimIdLists.get(0) : new String[0];
		final RdDim primaryColDimIfAny = (colDimIds.length > 0) ? dims.getDimsByIds(colDimIds).getDim(0) : null;
		final RdDimList fixedDimSet = (dimIdLists.getSize() > 1) ? dims.getDimsByIds((String[]) dimIdLists.get(1)) : RdDimList.getEmpty();
		return new MddServerBookmark(null, joinRelSet, primaryColDimIfAny, fixedDimSet,
			new RdDimValueSelMap(fixedDimSet).createReadOnly());
	}
}
