/*
 * Builds and holds the display state of one pie chart: each slice's summed value and label, its
 * size in whole degrees, and its starting angle, chosen so the selected slice is centred at zero
 * degrees. initSlices sums the relation's tuples over the selected fixed-dim values, once per
 * slice dim value, then rounds the shares of 360 degrees. computeStartingAngles turns those sizes
 * into angles around the selected slice. The selection is written back to the chart model as the
 * preferred dim value. Moving to another chart spec builds the next screen model and hands it to
 * navUiModel, wrapped in a transition when the two charts are related.
 */
package com.raltelin.up.ua.common.chart.mdd.ui.model;

import com.raltelin.chart.mdd.model.MddChartSpec;
import com.raltelin.up.ua.common.chart.UaChartNavUiModel;
import com.raltelin.up.ua.common.chart.mdd.model.MddChartDataModel;
import com.raltelin.up.ua.common.chart.mdd.model.MddChartModel;
import com.raltelin.util.j2me.J2meArrayUtils;
import com.raltelin.util.j2me.collections.J2meHashSet;

public final class MddPieChartScreenModel extends MddNonBadChartScreenModel {
    /**
     * Spec of the chart shown; it supplies the relation, the fixed dims and the slice dim for
     * every data lookup.
     */
    private final MddChartSpec.PieChart pieChartSpec;
    
    /**
     * Slice dim values in slice order; slice s corresponds to dim value index getDimValueIndex(s),
     * which is how a selection is matched across refreshes.
     */
    private MddChartDataModel.SelectableDimValueSet sliceDimValueSet;
    
    /**
     * One summed value per slice, in the same order as sliceDimValueSet; its length is the slice
     * count reported to callers.
     */
    private MddChartDataModel.TupleSumValue[] sliceValues;
    private int[] sliceSubtendedAngles; // Will always be size 1 if there are no slices
    private int[] sliceStartingAngles; // Will always be size 1 if there are no slices
    private int selectedSliceIndex = -1; // Will always be zero if there are no slices
    
    
    /**
     * Throws IllegalArgumentException when pieChartSpec is null, although the superclass
     * constructor has already run with it.
     */
    public MddPieChartScreenModel(UaChartNavUiModel navUiModel,
                                  MddChartSpec.PieChart pieChartSpec,
                                  MddChartSpec.FvmToRdscMapSpec fvmToRdscMapSpecIfAny,
                                  MddChartModel model)
            throws Exception {
        super(navUiModel, pieChartSpec, fvmToRdscMapSpecIfAny, model);
        if (pieChartSpec == null) {
            throw new IllegalArgumentException();
        }
        this.pieChartSpec = pieChartSpec;

        // initSlices picks a selection of its own, but the lines below override it with slice 0 or
        // the model's preferred value.
        initSlices();

        // There is always at least one slice.
        selectedSliceIndex = 0;
        
        // Select the preferred slice, if any.
        int preferredSliceDimValueIndexIfAny
                = model.getPreferredDimValueIndexIfAny(pieChartSpec, pieChartSpec.getSliceDimId());
        // In the "No Data" case the only dim value index is -1, so no preferred index matches and
        // slice 0 stays selected.
        if (preferredSliceDimValueIndexIfAny >= 0) {
            int numSlices = sliceDimValueSet.getNumDimValues();
            for (int s = 0; s < numSlices; ++s) {
                if (preferredSliceDimValueIndexIfAny == sliceDimValueSet.getDimValueIndex(s)) {
                    selectedSliceIndex = s;
                    break;
                }
            }
        }
        
        // Compute the slice starting angles, based on the sizes and the selected slice.
        computeStartingAngles();

        if (navUiModel.getView() != null) {
            navUiModel.getView().resetViewState(getChartId());
        }
    }

    /**
     * Snapshot constructor used for transitions: the spec and dim value set are shared, while the
     * slice values, angles and selection are taken into arrays of the snapshot's own, so later
     * re-slicing of this model replaces its arrays without touching the snapshot's.
     */
    private MddPieChartScreenModel(MddPieChartScreenModel other) {
        super(other);
        
        this.pieChartSpec = other.pieChartSpec;
        
        this.sliceDimValueSet = other.sliceDimValueSet;
        
        this.sliceValues = new MddChartDataModel.TupleSumValue[other.sliceValues.length];
        System.arraycopy(other.sliceValues, 0, this.sliceValues, 0, other.sliceValues.length);
        
        this.sliceSubtendedAngles = J2meArrayUtils.cloneInts(other.sliceSubtendedAngles);
        
        this.sliceStartingAngles = J2meArrayUtils.cloneInts(other.sliceStartingAngles);
        
        this.selectedSliceIndex = other.selectedSliceIndex;
    }
    
    
    @Override
    public void accept(UaChartNavUiModel.ScreenModelVisitor visitor) {
        visitor.visit(this);
    }
    
    
    public int getNumSlices() {
        return sliceValues.length;
    }
    
    
    public int getSelectedSliceIndex() {
        return selectedSliceIndex;
    }
    
    
    public int getSliceStartingAngle(int sliceIndex) {
        return sliceStartingAngles[sliceIndex];
    }
    
    
    public int getSliceSubtendedAngle(int sliceIndex) {
        return sliceSubtendedAngles[sliceIndex];
    }
    
    
    public String getSliceDimValueLabel(int sliceIndex) {
        return sliceDimValueSet.getDimValueLabel(sliceIndex);
    }
    
    
    public String getSliceValueLabel(int sliceIndex) {
        return sliceValues[sliceIndex].getLabel();
    }
    
    
    /**
     * The result is not reduced modulo 360. For example, a selected slice starting at 270 with 180
     * degrees gives 360.
     */
    public int computeSliceMidAngle(int sliceIndex) {
        return sliceStartingAngles[sliceIndex] + sliceSubtendedAngles[sliceIndex] / 2;
    }
    
    
    /**
     * Updates only the index and the model's preferred dim value; the starting angles are left as
     * they were, and no transition is created.
     */
    public void setSelectedSliceIndex(int newSelectedSliceIndex) {
        if (newSelectedSliceIndex >= sliceSubtendedAngles.length) {
            throw new IllegalArgumentException();
        }
        if (selectedSliceIndex != newSelectedSliceIndex) {
            selectedSliceIndex = newSelectedSliceIndex;
            
            // Update the model's set of preferred set indices
            // (but only if there's actually a slice; otherwise, leave things as they were).
            if (selectedSliceIndex >= 0) {
                model.setPreferredDimValueIndex(pieChartSpec.getSliceDimId(),
                                                sliceDimValueSet.getDimValueIndex(selectedSliceIndex));
            }
        }
    }
    
    
    /**
     * Unlike setSelectedSliceIndex, this also rejects negative indices and shows the change
     * through an animated transition.
     */
    public void setSelectedSliceIndexWithTransition(long time, int newSelectedSliceIndex) {
        if ((newSelectedSliceIndex) < 0 || (newSelectedSliceIndex >= sliceSubtendedAngles.length)) {
            throw new IllegalArgumentException();
        }
        if (selectedSliceIndex != newSelectedSliceIndex) {
            // Construct a snapshot of the old state
            MddPieChartScreenModel oldPieChart = createSnapshot();
            
            // Update this pie chart to reflect the new selected slice
            selectedSliceIndex = newSelectedSliceIndex;
            
            // Update the model's set of preferred set indices as well.
            model.setPreferredDimValueIndex(pieChartSpec.getSliceDimId(),
                                            sliceDimValueSet.getDimValueIndex(selectedSliceIndex));
            
            // Set the new screen model, with a suitable transition.
            navUiModel.setScreenModel(
                    new MddTransitionScreenModel.PieChartSelectionTransitionScreenModel(navUiModel,
                                                                                        time,
                                                                                        oldPieChart,
                                                                                        this));
        }
    }
    

    /**
     * Rebuilds the slices for the newly selected fixed dim values; initSlices keeps the previously
     * selected slice when its dim value is still present.
     */
    @Override
    protected void handleFixedDimValueSet() {
        initSlices();
    }
    
    
    @Override
    protected UaChartNavUiModel.TransitionScreenModel getFixedDimTransitionScreenModelIfAny(int dimIndex,
                                                                                            int oldValueIndex) {
        return null; // No fixed dim transition for pie charts
    }
    
    
    /**
     * Dispatches on the concrete type of the next spec through the visitor, so each chart kind
     * gets its own way of being set up.
     */
    @Override
    protected void setScreenModelForChartSubtype(long time,
                                                 MddChartSpec.RdscChartSpec untypedNextChartSpec,
                                                 MddChartSpec.FvmToRdscMapSpec fvmToRdscMapSpecIfAny)
            throws Exception {
        untypedNextChartSpec.accept(new MddChartSpec.RdscChartSpecVisitor() {
            public void visit(MddChartSpec.PieChart newPieChart) throws Exception {
                setScreenModelForPieChartSpec(time, newPieChart, fvmToRdscMapSpecIfAny);
            }
            
            public void visit(MddChartSpec.BarChart newBarChart) throws Exception {
                setScreenModelForBarChartSpec(time, newBarChart, fvmToRdscMapSpecIfAny);
            }
            
            public void visit(MddChartSpec.LineChart newLineChart) throws Exception {
                setScreenModelForLineChartSpec(newLineChart, fvmToRdscMapSpecIfAny);
            }
        });
    }
    
    
    /**
     * A pie-to-pie move is animated only when one chart nests in the other. For example, if the
     * current chart has fixed dim region and slices by product, a new chart fixed on region and
     * product is nested, so isTransitionToNestedChart is true; the reverse move also animates, but
     * with false.
     */
    protected void setScreenModelForPieChartSpec(long time,
                                                 MddChartSpec.PieChart newPieChart,
                                                 MddChartSpec.FvmToRdscMapSpec fvmToRdscMapSpecIfAny) throws Exception {
        boolean needTransition = false;
        boolean isTransitionToNestedChart = false;
        
        if (getFirstPieChartIsNestedWithinSecond(newPieChart, pieChartSpec)) {
            needTransition = true;
            isTransitionToNestedChart = true;
        } else if (getFirstPieChartIsNestedWithinSecond(pieChartSpec, newPieChart)) {
            needTransition = true;
            isTransitionToNestedChart = false;
        }
        
        // The next model is built before any snapshot. Its constructor reads and may reset the
        // model's preferred slice value and the view state for the new chart id.
        MddPieChartScreenModel newPieChartScreenModel = new MddPieChartScreenModel(navUiModel,
                                                                                   newPieChart,
                                                                                   fvmToRdscMapSpecIfAny,
                                                                                   model);
        if (needTransition) {
            MddPieChartScreenModel prevPieChartScreenModel = createSnapshot();
            // The snapshot's angles are recomputed from its copied sizes and selection, so they
            // match its current selected slice even after a plain setSelectedSliceIndex call.
            prevPieChartScreenModel.computeStartingAngles(); // Make sure we have appropriate starting angles.
            
            navUiModel.setScreenModel(
                new MddTransitionScreenModel.PieChartToOrFromNestedTransitionScreenModel(navUiModel,
                                                                                         time,
                                                                                         prevPieChartScreenModel,
                                                                                         newPieChartScreenModel,
                                                                                         isTransitionToNestedChart));
        } else {
            navUiModel.setScreenModel(newPieChartScreenModel);
        }
    }
    
    
    protected void setScreenModelForBarChartSpec(long time,
                                                 MddChartSpec.BarChart newBarChart,
                                                 MddChartSpec.FvmToRdscMapSpec fvmToRdscMapSpecIfAny) throws Exception {
        boolean needTransition = false;
        
        // The bar screen model is built in every case, and the static check only decides whether
        // it is wrapped in a pie-to-bar transition (isPieToBar true).
        MddBarChartScreenModel newBarChartScreenModel = new MddBarChartScreenModel(navUiModel,
                                                                                   newBarChart,
                                                                                   fvmToRdscMapSpecIfAny,
                                                                                   model);
        
        // Transition only if the bar chart has a suitable bar for us.
        if (MddBarChartScreenModel.getBarChartHasBarForFixedDimAndBarSetForSlice(newBarChart, pieChartSpec)) {
            needTransition = true;
        }
        
        if (needTransition) {
            navUiModel.setScreenModel(
                new MddTransitionScreenModel.PieChartToOrFromBarChartTransitionScreenModel(navUiModel,
                                                                                           time,
                                                                                           createSnapshot(),
                                                                                           newBarChartScreenModel,
                                                                                           true));
        } else {
            navUiModel.setScreenModel(newBarChartScreenModel);
        }
    }
    
    
    /**
     * Line charts have no animated transition from a pie chart; the new screen model is installed
     * directly.
     */
    protected void setScreenModelForLineChartSpec(MddChartSpec.LineChart newLineChart,
                                                  MddChartSpec.FvmToRdscMapSpec fvmToRdscMapSpecIfAny) throws Exception {
        navUiModel.setScreenModel(new MddLineChartScreenModel(navUiModel,
                                                              newLineChart,
                                                              fvmToRdscMapSpecIfAny,
                                                              model));
    }
    
    
    private MddPieChartScreenModel createSnapshot() {
        return new MddPieChartScreenModel(this);
    }
    
    /**
     * Gives the selection a starting point and fills the slice arrays; the "No Data" branch puts
     * in one 360-degree slice, so the slice arrays are never empty afterwards.
     */
    private void initSlices() {
        // Called from the constructor and from handleFixedDimValueSet().

        // Get all the slice dim values
        int oldSelectedSliceDimValueIndexIfAny
            = (((sliceDimValueSet == null) || (selectedSliceIndex < 0))
               ? -1
               : sliceDimValueSet.getDimValueIndex(selectedSliceIndex));
        sliceDimValueSet = MddNonBadChartScreenModel.computeDimValueSetForFixedDims(pieChartSpec,
                                                                                    model.getDataModel(),
                                                                                    pieChartSpec.getSliceDimId(),
                                                                                    pieChartSpec.getNumFixedDims());
        int numSlices = sliceDimValueSet.getNumDimValues();
        sliceValues = new MddChartDataModel.TupleSumValue[numSlices];

        // Fill up the slices.
        int numFixedDims = pieChartSpec.getNumFixedDims();
        // The tuple key is every fixed dim at its selected value, followed by the slice dim at the
        // slice's value; only the last entry changes from slice to slice.
        int numDims = 1 + numFixedDims;
        String relId = pieChartSpec.getRelationId();
        String[] dimIds = new String[numDims];
        int[] dimValueIndices = new int[numDims];
        int d;
        for (d = 0; d < numFixedDims; ++d) {
            dimIds[d] = pieChartSpec.getFixedDimId(d);
            dimValueIndices[d] = getSelectedFixedDimValueIndex(d);
        }
        dimIds[numFixedDims] = pieChartSpec.getSliceDimId();
        for (int s = 0; s < numSlices; ++s) {
            dimValueIndices[numFixedDims] = sliceDimValueSet.getDimValueIndex(s);
            sliceValues[s] = model.getDataModel().computeTupleSumValue(relId, dimIds, dimValueIndices);
        }

        if (numSlices > 0) {
            // Pick the previous slice as the selected one, if we previously had any and if the dim value carries over.
            // Otherwise, select the first slice.
            selectedSliceIndex = -1;
            if (oldSelectedSliceDimValueIndexIfAny >= 0) {
                for (int s = 0; s < numSlices; ++s) {
                    if (oldSelectedSliceDimValueIndexIfAny == sliceDimValueSet.getDimValueIndex(s)) {
                        selectedSliceIndex = s;
                        break;
                    }
                }
            }
            if (selectedSliceIndex < 0) {
                selectedSliceIndex = 0;
            }

            // Compute the slice angles.
            double sliceValueSum = 0.0;
            int s;
            for (s = 0; s < sliceValues.length; ++s) {
                double sliceValue = sliceValues[s].getValue();
                // Zero and negative values add nothing to the total and later get a zero angle, so
                // they never take space on the pie.
                if (sliceValue <= 0.0) {
                    // Just add zero.
                }else{
                    sliceValueSum += sliceValue;
                }
            }
            
            // Reached only when every slice value is zero or negative; each slice then gets 0 in
            // the loop below, and the whole 360 degrees is spread by the leftover loop.
            if (sliceValueSum <= 0.0) {
                // Handle the "no data" case
                sliceValueSum = 1.0;
            }

            sliceSubtendedAngles = new int[sliceValues.length];
            int angleSum = 0;
            for (s = 0; s < sliceValues.length; ++s) {
                double sliceValue = sliceValues[s].getValue();
                final int sliceAngle;
                if (sliceValue <= 0.0) {
                    sliceAngle = 0;
                } else {
                    // Each share is rounded half up. For example, seven equal values give 51.43
                    // each, which rounds to 51, so the angles add up to 357.
                    double sliceAngleF = 360.0 * (sliceValue / sliceValueSum);
                    double sliceAngleFFloor = Math.floor(sliceAngleF);
                    double sliceFractionalAngleF = sliceAngleF - sliceAngleFFloor;
                    if (sliceFractionalAngleF >= 0.5) {
                        ++sliceAngleFFloor;
                    }
                    sliceAngle = (int) sliceAngleFFloor;
                }
                sliceSubtendedAngles[s] = sliceAngle;
                angleSum += sliceAngle;
            }
            // Distribute the missing angles left over by the round-off.
            int error = 360 - angleSum;
            int errorChange = ((error >= 0) ? 1 : -1);
            s = 0;
            while (error != 0) {
                // Slices with no positive value are skipped, so rounding leftovers never give a
                // slice of zero value a visible size.
                if ((angleSum == 0) || (sliceValues[s].getValue() > 0.0)) {
                    sliceSubtendedAngles[s] += errorChange;
                    error -= errorChange;
                }
                s = ((s + 1) % sliceValues.length);
            }

            // Compute the starting angles (dependent on the selected slice).
            computeStartingAngles();
        } else {
            // Create a slice to represent "no data".
            sliceDimValueSet = new MddChartDataModel.SelectableDimValueSet(pieChartSpec.getSliceDimId(),
                                                                           new int[] { -1 },
                                                                           new String[] { "No Data" });
            sliceValues = new MddChartDataModel.TupleSumValue[] { new MddChartDataModel.TupleSumValue("No Data", 1.0) };
            sliceSubtendedAngles = new int[] { 360 };
            sliceStartingAngles = new int[1];
            selectedSliceIndex = 0;
        }
    }

    /**
     * Needs sliceSubtendedAngles filled and selectedSliceIndex within range. It replaces
     * sliceStartingAngles with a new array and does not modify the old one.
     */
    private void computeStartingAngles() {
        sliceStartingAngles = new int[sliceSubtendedAngles.length];
        if (sliceSubtendedAngles.length > 0) {
            // Choose the first slice's starting angle so that the midpoint of the currently
            // selected slice lies at zero degrees.
            int midSliceAngle = 360;
            for (int s = 0; s < selectedSliceIndex; ++s) {
                midSliceAngle -= sliceSubtendedAngles[s];
            }
            midSliceAngle -= (sliceSubtendedAngles[selectedSliceIndex] / 2);

            int sliceAngle = midSliceAngle;
            // Construct all the starting angles.
            for (int s = 0; s < sliceSubtendedAngles.length; ++s) {
                // The running sum can pass 360 after the first slice, so each stored start is
                // reduced modulo 360 to stay within 0 to 359.
                sliceStartingAngles[s] = (sliceAngle % 360);
                sliceAngle += sliceSubtendedAngles[s];
            }
        }
    }


    /**
     * True only when first has exactly one more fixed dim than second and every fixed dim of first
     * is one of second's fixed dims or second's slice dim. The set is filled from second's fixed
     * dim ids despite its name.
     */
    private static boolean getFirstPieChartIsNestedWithinSecond(MddChartSpec.PieChart first,
                                                                MddChartSpec.PieChart second) {
        boolean firstIsNestedWithinSecond = false;
        int firstNumFixedDims = first.getNumFixedDims();
        int secondNumFixedDims = second.getNumFixedDims();
        
        if (firstNumFixedDims == (secondNumFixedDims + 1)) {
            // See if every first fixed dim is a fixed dim or the slice dim of the second
            J2meHashSet firstFixedDimIdSet = new J2meHashSet();
            int fd;
            for (fd = 0; fd < secondNumFixedDims; ++fd) {
                firstFixedDimIdSet.add(second.getFixedDimId(fd));
            }
            boolean isNested = true;
            for (fd = 0; fd < firstNumFixedDims; ++fd) {
                String firstFixedDimId = first.getFixedDimId(fd);
                if (!firstFixedDimIdSet.contains(firstFixedDimId)
                    && !(second.getSliceDimId().equals(firstFixedDimId))) {
                    // Neither a fixed dim nor the slice dim of the second
                    isNested = false;
                    break;
                }
            }
            firstIsNestedWithinSecond = isNested;
        }
        return firstIsNestedWithinSecond;
    }
}
