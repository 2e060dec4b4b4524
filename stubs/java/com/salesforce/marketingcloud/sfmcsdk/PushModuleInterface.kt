// Stands in for the Marketing Cloud SDK's push module type
// (com.salesforce.marketingcloud.sfmcsdk.PushModuleInterface) that SFMCSdk.mp hands out.
package com.salesforce.marketingcloud.sfmcsdk

interface PushModuleInterface
