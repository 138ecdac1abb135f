package com.fenterex.cards.web.picker;

/**
 * What a web card asks its host to have the user pick. No host here takes such requests: the
 * browser hosts answer them with no promise.
 */
public final class PickerRequest {
}
