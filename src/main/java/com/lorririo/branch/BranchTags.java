package com.lorririo.branch;

/**
 * The tags that SensorGateway hands the call-app hub (ClientHub.setStyle). Only the tag that it names.
 */
public enum BranchTags {
    Vat
}
