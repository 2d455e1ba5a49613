return {
  modify_property = function(entity, name, value)
    if name == "gunsmithlib:max_durability" and entity:m_36316_():getName() == "[Durability Accountant]" then return value + 7 end
    return value
  end
}
