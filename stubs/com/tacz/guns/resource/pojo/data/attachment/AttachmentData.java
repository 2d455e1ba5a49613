// Stand-in: the gun mod's AttachmentData.
package com.tacz.guns.resource.pojo.data.attachment;

public class AttachmentData {
  private com.tacz.guns.api.item.attachment.AttachmentType type;
  public com.tacz.guns.api.item.attachment.AttachmentType getType() { return type; }
}
