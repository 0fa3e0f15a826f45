// Stand-in for Minecraft.
package net.minecraft.world.level.block;

import com.google.common.collect.*;
import java.util.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.Property;

public class Block extends BlockBehaviour {
    public static final int UPDATE_ALL = 3, UPDATE_CLIENTS = 2, UPDATE_KNOWN_SHAPE = 16;
    protected final StateDefinition<Block, BlockState> stateDefinition;

    // One state per combination of property values.
    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        List<Property<?>> stateProperties = new ArrayList<>();
        createBlockStateDefinition(stateProperties);
        List<BlockState> states = new ArrayList<>();
        for (List<Comparable<?>> combination : Lists.cartesianProduct(stateProperties.stream().map(p -> List.<Comparable<?>>copyOf(p.getPossibleValues())).toList())) {
            Map<Property<?>, Comparable<?>> values = new HashMap<>();
            for (int i = 0; i < combination.size(); i++) values.put(stateProperties.get(i), combination.get(i));
            states.add(new BlockState(this, values, states));
        }
        stateDefinition = new StateDefinition<>(ImmutableList.copyOf(states));
    }

    // Host form: a block lists the properties of its states.
    protected void createBlockStateDefinition(List<Property<?>> properties) {}

    public StateDefinition<Block, BlockState> getStateDefinition() { return stateDefinition; }
    /**
     * Always the first state here; Minecraft gives the state a block sets with
     * registerDefaultState.
     */
    public final BlockState defaultBlockState() { return stateDefinition.getPossibleStates().get(0); }
}
