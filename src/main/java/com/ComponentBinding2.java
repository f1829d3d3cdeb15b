/*
 * Binds a ComponentHost to one Component: showing resets the host, and hiding selects the stored
 * component in it.
 */
package com;

import java.awt.Component;

class ComponentBinding2 implements StateListener2

{


final Component route;

final ComponentHost panel;

ComponentBinding2(ComponentHost componenthost, Component component)
{
    panel = componenthost;
    route = component;

}

@Override
public void onShow()
{
    panel.reset();
}

@Override
public void onHide()
{
    panel.select(route);
}
}
