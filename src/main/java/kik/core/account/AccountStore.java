package kik.core.account;

import com.fenterex.abtesting.AbService;

/**
 * clearAccount and reset are separate operations.
 */
public abstract interface AccountStore
{
	public abstract String getAccountKey(String key);

	public abstract void clearAccount();

    public abstract void setExperiments(AbService.GetExperimentsResponse experiments);

    public abstract boolean isSameAccount(String key, String userId);

    /**
     * True when the account was given the variant of the experiment.
     */
    public abstract boolean isInVariant(String experiment, String variant);

    /**
     * The variant of the experiment the account was given; null for none.
     */
    public abstract String getVariant(String experiment);

	public abstract void reset();

}
