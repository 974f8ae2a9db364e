// Stand-in for AndEngine's IEntityModifier and its listener.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.IModifier;

public interface IEntityModifier extends IModifier<IEntity> {

	public static interface IEntityModifierListener {

		public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem);

		public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem);
	}
}
