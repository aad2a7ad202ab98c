package com.pelririo.cat.model;

public interface OnStateListener {
				/**
				 * Codes, Const's GAME_ values, as handled by MainActivity: 0 menu, 2 cat escaped,
				 * 4 retry, 5 cat caught, 6 music off, 7 music on.
				 */
				void OnStateChanged(int stateMode);
}
