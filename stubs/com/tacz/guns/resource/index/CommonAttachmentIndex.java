// Stand-in: the gun mod's attachment index.
package com.tacz.guns.resource.index;

public record CommonAttachmentIndex(com.tacz.guns.resource.pojo.data.attachment.AttachmentData getData, org.luaj.vm2.LuaTable getScript) {}
