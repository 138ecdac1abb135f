package kik.core.account;

import com.fenterex.experiments.rpc.ExperimentService;

/**
 * clearAccount and reset are separate operations.
 */
public abstract interface AccountStore
{
	public abstract String getAccountKey(String key);

	public abstract void clearAccount();

    public abstract void setExperiments(ExperimentService.GetExperimentsResponse experiments);

    public abstract boolean isSameAccount(String key, String userId);

	public abstract void reset();

}
