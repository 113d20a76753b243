/*
 * Settings keys for interactions, meant for hash lookups through value-based equals and hashCode.
 * Report interactions are keyed by their id alone. Other interactions are keyed by task id plus an
 * optional interaction class. The factory picks the variant from the interaction's report flag.
 */
package com.raltelin.up.ua.common.app;

import com.raltelin.up.ua.common.interaction.Interaction;
import com.raltelin.up.ua.common.util.ObjectUtil;

public interface IxnSettingsKey
{
	public static final class Factory
	{
		public static IxnSettingsKey fromInteraction(Interaction ixn) {
			return ixn.getIsReportIxn() ? (IxnSettingsKey) new ForReport(ixn.getId()) :
				new ForTask(ixn.getTaskIdIfAny(), ixn.getInteractionClassId());
		}
	}
	
	
	public static final class ForTask implements IxnSettingsKey 
	{
		private final String taskId;
		private final String interactionClassIfAny;
		
		public ForTask(String taskId, String interactionClass) {
			this.taskId = taskId;
			this.interactionClassIfAny = interactionClass;
		}
		
		public int hashCode() {
			// taskId must be non-null here. A null class contributes 0, so ForTask(t, null) hashes
			// the same as t's hash alone.
			final int hashCode = this.taskId.hashCode();
			return hashCode ^ (this.interactionClassIfAny == null ? 0 : this.interactionClassIfAny.hashCode());
		}
		
		/**
		 * A ForTask never equals a ForReport, since each equals accepts only its own class.
		 */
		public boolean equals(final Object o) {
			boolean equals = false;
			if ( o instanceof ForTask )
			{
				final ForTask other = (ForTask) o;
				equals = ObjectUtil.refEquals(this.taskId, other.taskId) &&
					ObjectUtil.refEquals(this.interactionClassIfAny, other.interactionClassIfAny);
			}
			return equals;
		}
		
		public String toString() {
			return "IxnSettingsKey.ForTask(" + this.taskId + ", " +
				this.interactionClassIfAny + ")";
		}
		
		public String getTaskId () { return this.taskId; }
		public String getInteractionClassIfAny () { return this.interactionClassIfAny; }		
	}
	
	public static final class ForReport implements IxnSettingsKey 
	{
		private final String reportId;
		
		public ForReport(String reportId) {
			this.reportId = reportId;
		}
		
		public int hashCode() {
			return this.reportId.hashCode();
		}
		
		public boolean equals(final Object o) {
			boolean equals = false;
			// Any object that is not a ForReport, including null, compares unequal. reportId must
			// be non-null both here and in hashCode.
			if ( !(o instanceof ForReport) )
				equals = false;
			else
			{
				ForReport other = (ForReport) o;
				equals = this.reportId.equals(other.reportId); 
			}
			return equals;
		}
		
		public String toString() {
			return "IxnSettingsKey.ForReport(" + this.reportId + ")";
		}
		
		public String getId () { return this.reportId; }
	}
}
