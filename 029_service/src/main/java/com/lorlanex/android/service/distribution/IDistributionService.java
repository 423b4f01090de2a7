package com.lorlanex.android.service.distribution;

/**
 * The distribution (ambassador) state of the signed-in user.
 */
public interface IDistributionService {

    /** Whether the user's ambassador account is frozen; false when no user is signed in or it can't be told. */
    boolean isAmbassadorFrozenStatus();
}
