package com.raltelin.chart;

import com.raltelin.chart.mdd.model.MddChartSpec;
import com.raltelin.util.ObjectUtil;

/**
 * One chart of a UaChartSet: the chart over the relations of an MDD, and, for a chart over a flat
 * table, how the table maps to such a relation.
 */
public final class UaChartSpec {
	private final MddChartSpec.RdscChartSpec rdscChartSpec;
	private final MddChartSpec.FvmToRdscMapSpec fvmToRdscMapSpecIfAny;

	public UaChartSpec(final MddChartSpec.RdscChartSpec rdscChartSpec, final MddChartSpec.FvmToRdscMapSpec fvmToRdscMapSpecIfAny) {
		if (rdscChartSpec == null) {
			throw new IllegalArgumentException();
		}
		this.rdscChartSpec = rdscChartSpec;
		this.fvmToRdscMapSpecIfAny = fvmToRdscMapSpecIfAny;
	}

	public MddChartSpec.RdscChartSpec getRdscChartSpec() {
		return rdscChartSpec;
	}

	public MddChartSpec.FvmToRdscMapSpec getFvmToRdscMapSpecIfAny() {
		return fvmToRdscMapSpecIfAny;
	}

	public int hashCode() {
		return rdscChartSpec.hashCode();
	}

	public boolean equals(final Object o) {
		if (!(o instanceof UaChartSpec)) {
			return false;
		}
		final UaChartSpec that = (UaChartSpec) o;
		return rdscChartSpec.equals(that.rdscChartSpec)
			&& ObjectUtil.refEquals(fvmToRdscMapSpecIfAny, that.fvmToRdscMapSpecIfAny);
	}
}
