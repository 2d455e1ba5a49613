// Stand-in: the gun mod's attachment slots.
package com.tacz.guns.api.item.attachment;

public enum AttachmentType { SCOPE, MUZZLE, STOCK, GRIP }
